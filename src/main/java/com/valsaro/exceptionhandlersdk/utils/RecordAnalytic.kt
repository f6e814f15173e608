package com.valsaro.exceptionhandlersdk.utils

import androidx.annotation.Keep
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics

/**
 * Analytics helpers used by the ASDK to record various events.
 */
@Keep
object RecordAnalytic {
    /** Key sent in analytic maps */
    const val KEY_TYPE = "type"

    @JvmStatic
    fun recordDebugMap(
        key: GenericEvent,
        debugInfo: Map<String, String>
    ) {
        // Insertion order keeps the type entry first.
        val dataMap = LinkedHashMap<String, String>()

        // Add the event type name so each analytic includes the triggered error type.
        dataMap[KEY_TYPE] = key.name

        // Merge any additional metadata supplied by the caller.
        if (debugInfo.isNotEmpty()) {
            // Added after the type, so a "type" key in debugInfo replaces the event name.
            dataMap.putAll(debugInfo)
        }

        // Publish the event through TmoAnalytics.
        TmoAnalytics.genericEvent(dataMap)
    }

    /**
     * Constant names are sent as the type value, so renaming one changes the recorded event.
     */
    enum class GenericEvent {
        SECURE_STORAGE_ERROR,
        NULL_EXCEPTION_CODE_ERROR
    }
}
