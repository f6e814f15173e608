/*
 * Fetches network time once over NTP and records it together with the elapsed-realtime clock
 * reading taken at capture, guarded by a coroutine mutex and an initialized flag. The fetch is
 * attempted only when the automatic date or automatic time zone setting is off; with both on,
 * initializeASDKTime returns without touching the network. The currentTime accessors themselves
 * read the system clock directly.
 */
package com.valsaro.commonssdk.ntp

import android.os.SystemClock
import android.provider.Settings
import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.DateFormatUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.net.ntp.NTPUDPClient

@Keep
object TimeManagerRepo {
    /**
     * Fallback for the Settings.Global lookups: a missing setting reads as -1, which is not 1, so
     * it counts as disabled.
     */
    private const val DEFAULT = -1
    private const val MAX_TRIES = 3
    private const val BACK_OFF: Double = 500.00
    /**
     * NTP transmit time in epoch milliseconds, paired with the elapsedRealtime value read right
     * after it; both stay -1 until a fetch succeeds.
     */
    private var ntpTime = -1L
    private var elapsedTimeAtNtpCapture = -1L
    /**
     * Set only after a successful fetch, so every later call skips the network.
     */
    private val initialized = AtomicBoolean(false)
    private const val SETTINGS_AUTO_TIME_ON = 1
    private const val SETTINGS_AUTO_TIME_ZONE_ON = 1
    const val TIME_REPO_NOT_INITIALIZED = "TimeManagerRepo must be initialized before ASDK can function properly."
    private const val TIMING_LABEL = "NTP_TIME"
    private const val NET_WORK_DOWN = "Network down.  NTP Time not available."
    val currentTime get() = System.currentTimeMillis()
    val currentTimeString: String get() = DateFormatUtils.noteFormatWithTimeZone.format(Date(currentTime))

    private val mutex = Mutex()

    /**
     * True if either setting is off; for example AUTO_TIME=1 with AUTO_TIME_ZONE=0 gives true.
     */
    fun isAutoDateTimeSettingsDisabled(): Boolean {
        return isAutoTimeSettingsDisabled() || isAutoTimeZoneSettingsDisabled()
    }

    fun isAutoTimeSettingsDisabled(): Boolean {
        return SETTINGS_AUTO_TIME_ON != Settings.Global.getInt(AsdkContextProvider.context.contentResolver,
            Settings.Global.AUTO_TIME, DEFAULT)
    }

    fun isAutoTimeZoneSettingsDisabled(): Boolean {
        return SETTINGS_AUTO_TIME_ZONE_ON != Settings.Global.getInt(AsdkContextProvider.context.contentResolver,
            Settings.Global.AUTO_TIME_ZONE, DEFAULT)
    }

    /**
     * Concurrent callers queue on the mutex, and one that waited finds initialized already true
     * and does nothing.
     */
    private suspend fun getNTPTime() {
        mutex.withLock {
            if (isAutoDateTimeSettingsDisabled() && !initialized.get()) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    AsdkLog.d("isAutoDatetimeSettingsDisabled " + isAutoDateTimeSettingsDisabled()
                            + " isNetworkAvailable " + NetworkUtils.isNetworkAvailable())
                    // Thrown before any attempt is made, so initialized stays false and a later
                    // call can try again.
                    throw Exception(NET_WORK_DOWN)
                }
                var retries = 0
                var retryDelay = BACK_OFF
                // retries runs from 0 to 3, so up to four attempts are made, and a success breaks
                // out early.
                while (retries <= MAX_TRIES) {
                    try {
                        AsdkLog.startTime(TIMING_LABEL)
                        val client = NTPUDPClient()
                        val hostAddr = InetAddress.getByName("time.google.com")
                        // The socket is closed whether or not getTime throws.
                        val info = try { client.getTime(hostAddr) } finally { client.close() }
                        val returnDetails = info.message
                        ntpTime = returnDetails.transmitTimeStamp.time
                        // Pairs the NTP reading with a monotonic clock value that wall-clock
                        // changes do not affect.
                        elapsedTimeAtNtpCapture = SystemClock.elapsedRealtime()
                        initialized.set(true)
                        AsdkLog.endTime(TIMING_LABEL)
                        break
                    } catch (ex: Exception) {
                        AsdkLog.d("Exception: " + ex.message + " Name: " + ex::class.simpleName)
                        // Waits before each retry but not after the last attempt; the loop then
                        // ends without rethrowing and with initialized still false.
                        if (retries < MAX_TRIES) {
                            delay(BACK_OFF.toLong())
                            retryDelay += 0.3 * retryDelay
                            AsdkLog.d("Retrying in ${retryDelay}ms...")
                        }
                        retries++
                    }
                }
            }
        }
    }

    /**
     * Suspends for the whole fetch, including retry waits, and throws when the network is down.
     */
    @JvmStatic
    suspend fun initializeASDKTime() {
        getNTPTime()
    }
}
