/*
 * Sends analytics events and exception reports to Firebase from any caller without blocking it.
 * Each analytics entry point starts its own IO coroutine, reads the stored account-status string,
 * and builds a parameter bundle. The bundle starts with shared device and user metadata from
 * logMetadata, then adds the event's own fields before logEvent sends it. Exceptions go to
 * Crashlytics instead.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.os.Build
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.model.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FirebaseAnalyticsHelper : KoinComponent {

    private val preferences: Prefs by inject()
    private val authDataRepository: AuthDataRepository by inject()
    private val context: Context by inject()

    fun logAnalytic(name: String, tag: String, message: String, isSuccess: Boolean? = null) {
        // The cast to Int? picks the Int overload; a bare null would match both the String and Int
        // versions.
        logAnalytic(name, tag, message, null as Int?, isSuccess)
    }

    fun logAnalytic(name: String, tag: String, message: String, errorCode: String? = null, isSuccess: Boolean? = null) {
        // A non-numeric code drops out: "503" is sent as 503, while "E12" becomes null and no
        // errorCode is added.
        logAnalytic(name, tag, message, errorCode?.toIntOrNull(), isSuccess)
    }

    fun logAnalytic(name: String, tag: String, message: String, errorCode: Int? = null, isSuccess: Boolean? = null) {
        // Each call launches a separate coroutine and returns at once, so callers never wait and
        // separate events have no guaranteed order.
        CoroutineScope(Dispatchers.IO).launch {
            val userStatus = getUserStatusStr()
            val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
            val build = ParametersBuilder()
            logMetadata(build, userStatus)
            build.param("tag", tag)
            build.param("message", message)
            // The code is stored as a Long so it stays numeric, while isSuccess is sent as the
            // text "true" or "false".
            errorCode?.let { build.bundle.putLong("errorCode", it.toLong()) }
            isSuccess?.let { build.param("isSuccess", it.toString()) }
            // Hand the event to the measurement client
            firebaseAnalytics.logEvent(name, build.bundle)
        }
    }

    fun logMessage(tag: String, message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val userStatus = getUserStatusStr()
            val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
            val build = ParametersBuilder()
            logMetadata(build, userStatus)
            build.param("tag", tag)
            build.param("message", message)
            firebaseAnalytics.logEvent("log_messages", build.bundle)
        }
    }

    fun logMetric(name: String, type: String, value: Int, tags: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val userStatus = getUserStatusStr()
            val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
            val build = ParametersBuilder()
            logMetadata(build, userStatus)
            // The metric's key is the type argument itself: type "duration" with value 250 adds
            // duration=250.
            build.bundle.putLong(type, value.toLong())
            build.param("tags", tags)
            firebaseAnalytics.logEvent(name, build.bundle)
        }
    }

    fun recordException(exception: Throwable) {
        CoroutineScope(Dispatchers.IO).launch {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(exception)
        }
    }

    private suspend fun getUserStatusStr(): String {
        // first() suspends until the preference flow emits, then takes just that one snapshot.
        return preferences.userAccountStatusJsonStr.first()
    }

    private fun logMetadata(build: ParametersBuilder, userStatus: String): ParametersBuilder {
        // This blocks the calling coroutine until the auth data loads; missing auth data or MSISDN
        // gives an empty string.
        val userMsisdn = runBlocking { authDataRepository.getAuthData()?.getMSISDN()?.withoutPrefix().orEmpty() }
        build.param("msisdn", UtilityImpl.obfuscateMsisdn(userMsisdn))

        build.param("userAccountStatus", userStatus)

        build.param("carrierPrivileges", UtilityImpl.hasCarrierPrivileges(context).toString())

        // Every MCC/MNC value is joined into one string separated by "|".
        build.param("carrier", UtilityImpl.getMCCMNC(context).joinToString("|"))

        build.param("read_phone_state", PermissionsUtil.checkReadPhoneState(context).toString())

        build.param("appVersion", "10.7.0.784475")

        build.param("device", Build.DEVICE)
        build.param("brand", Build.BRAND)
        build.param("manufacturer", Build.MANUFACTURER)

        build.param("model", Build.MODEL)
        // The SDK level is stored as a Long, so it stays numeric, unlike the text build fields
        // around it.
        build.bundle.putLong("sdk", Build.VERSION.SDK_INT.toLong())
        build.param("versionRelease", Build.VERSION.RELEASE)

        build.param("keyVersion", SignatureHashUtil.keyVersion)
        return build
    }
}
