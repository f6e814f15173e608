/*
 * Observes an Android lifecycle and turns its create, start and stop events into analytics and
 * session events. ON_CREATE assigns fresh trace and activation IDs and arms isFirstStart. ON_START
 * opens a session under a new UUID and records when the foreground period began. ON_STOP reports
 * that period's length. sessionUuid and foregroundStartTime carry state from ON_START to ON_STOP,
 * so a stop relies on an earlier start.
 */
package com.valsaro.commonssdk.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs
import com.valsaro.pr.connectionsdk.sdk.CreateEndEventCallable
import com.valsaro.pr.connectionsdk.sdk.CreateStartEventCallable
import java.util.UUID

class AppLifeCycle: LifecycleEventObserver {

    /**
     * Set by ON_CREATE and cleared by the next ON_START, so only the start right after a create
     * reports itself as first.
     */
    var isFirstStart = false
    val lifecycleId: UUID = UUID.randomUUID()

    /**
     * Null until the first ON_START, then replaced on every start.
     */
    private var sessionUuid: UUID? = null
    private var foregroundStartTime = 0L

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                TraceId.getInstance().setTraceId(UUID.randomUUID())
                ActivationId.getInstance().setActivationUuid(UUID.randomUUID())

                if (AnalyticsPrefs.getFirstLaunchTime() == 0L)
                    AnalyticsPrefs.saveFirstLaunchTime()

                isFirstStart = true
            }
            Lifecycle.Event.ON_START -> {

                AnalyticsPrefs.saveLastLaunchTime()

                sessionUuid = UUID.randomUUID()

                if (isFirstStart) {
                    TmoAnalytics.foregroundStartEvent(lifecycleId, isFirstStart)
                        .componentId(AppLifeCycle::class.java.getName())
                        .build()
                    isFirstStart = false
                } else {
                    // Later starts reuse the session UUID as the activation ID, while the first
                    // start keeps the one set in ON_CREATE.
                    ActivationId.getInstance().setActivationUuid(sessionUuid!!)
                    TmoAnalytics.foregroundStartEvent(lifecycleId, isFirstStart)
                        .componentId(AppLifeCycle::class.java.getName())
                        .build()
                }

                // A stored nonzero first launch time becomes the foreground start. Zero means none
                // is pending, so a connection start event is sent and the current time is used
                // instead.
                val firstLaunchTime = takeFirstLaunchTime()
                foregroundStartTime = if (firstLaunchTime == 0L) {

                    val createStartEvent = CreateStartEventCallable(
                        AppLifeCycle::class.java.canonicalName, sessionUuid.toString())
                    createStartEvent.call()
                    TimeManagerRepo.currentTime
                } else {
                    firstLaunchTime
                }
            }

            Lifecycle.Event.ON_STOP -> {
                TmoAnalytics.foregroundStopEvent(lifecycleId)
                    .componentId(AppLifeCycle::class.java.getName())
                    .build()

                // The duration is measured from foregroundStartTime, e.g. a start at 1000 ms and a
                // stop at 61000 ms report 60000.
                val endEvent = CreateEndEventCallable(
                    AppLifeCycle::class.java.canonicalName, 1200,
                    sessionUuid.toString(),
                    TimeManagerRepo.currentTime - foregroundStartTime
                )
                endEvent.call()
            }

            else -> {
            }
        }
    }

    companion object {
        // Reads the stored first launch time and resets it to 0
        fun takeFirstLaunchTime(): Long {
            // The read and the reset happen in one call, so a stored 5000 is returned once and the
            // next call gets 0.
            val sharedPreferences = AsdkContextProvider.context.getSharedPreferences(
                "ANALYTICS_LAUNCH", Context.MODE_PRIVATE
            )
            val firstLaunchTime = sharedPreferences.getLong("first_launch_time", 0)
            sharedPreferences.edit().run {
                putLong("first_launch_time", 0)
            }.apply()
            return firstLaunchTime
        }
    }
}
