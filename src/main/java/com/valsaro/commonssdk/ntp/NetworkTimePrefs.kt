/*
 * Keeps the latest network time reading in a named preference store as three long values: the
 * network time, the elapsed-since-boot reading taken with it, and the round-trip time. One lazily
 * created instance is shared through getInstance. saveOrUpdateTimeInfo writes all three values,
 * while saveOrUpdateTime writes only the time. getTime throws when no usable time is stored, and
 * getTimeInfo never throws and returns zeros for missing values. A stored 0 is read the same as a
 * missing key.
 */
package com.valsaro.commonssdk.ntp

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper

/**
 * Network time storage class
 */
@Keep
class NetworkTimePrefs private constructor() : ASDKPrefs(NETWORK_PREFERENCES_NAME) {
    companion object {
        private const val NETWORK_PREFERENCES_NAME: String =
            "com.valsaro.commonssdk_ASDK_NETWORK_TIME"
        private const val PREFS_NETWORK_TIME_KEY: String =
            "com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime"
        private const val PREFS_NETWORK_ELAPSED_TIME_KEY: String =
            "com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime"
        private const val PREFS_NETWORK_ROUND_TRIP_TIME_KEY: String =
            "com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var networkTimePrefs: NetworkTimePrefs? = null

        /**
         * Get NetworkTimePrefs instance.
         * @return NetworkTimePrefs
         */
        @Keep
        @JvmStatic
        fun getInstance(): NetworkTimePrefs {
            // Double-checked locking: the first read skips the lock once the instance exists, and
            // the second read inside the lock stops two racing threads from each creating an
            // instance.
            return networkTimePrefs ?: synchronized(this) {
                networkTimePrefs ?: NetworkTimePrefs().also { networkTimePrefs = it }
            }
        }
    }

    fun containsTime(): Boolean {
        AsdkLog.v("containsTime()")
        // Only exactly 0 counts as absent, so a negative stored time makes this true even though
        // getTime would throw for it.
        return readLong(PREFS_NETWORK_TIME_KEY, 0L) != 0L
    }

    /**
     * Remove time information from the Network Time Storage.
     */
    fun deleteTime() {
        AsdkLog.v("deleteTime()")
        // Only the time key is removed; the elapsed and round-trip values stay, so getTimeInfo
        // afterwards returns time 0 alongside the old values.
        remove(PREFS_NETWORK_TIME_KEY)
    }

    fun deleteTimeInfo() {
        AsdkLog.v("deleteTimeInfo()")
        remove(PREFS_NETWORK_TIME_KEY)
        remove(PREFS_NETWORK_ELAPSED_TIME_KEY)
        remove(PREFS_NETWORK_ROUND_TRIP_TIME_KEY)
    }

    /**
     * Time received from the network
     * @return Long
     */
    @Throws(ASDKException::class)
    fun getTime(): Long {
        AsdkLog.v("getTime()")
        val time = readLong(PREFS_NETWORK_TIME_KEY, 0L)
        // This covers both a missing key (default 0) and any negative stored value.
        if (time <= 0) {
            ExceptionHelper.getInstance()
            throw ExceptionHelper.getInstance().createException(ExceptionCode.TIME_NOT_AVAILABLE, "Time not available")
        }
        return time
    }

    fun getTimeInfo(): TimeInfo {
        AsdkLog.v("getTimeInfo()")
        // Missing keys come back as 0 rather than as an error, so callers must check the fields
        // themselves.
        val recordedTime = readLong(PREFS_NETWORK_TIME_KEY, 0L)
        val recordedElapsedTime = readLong(PREFS_NETWORK_ELAPSED_TIME_KEY, 0L)
        val recordedTimeRoundTrip = readLong(PREFS_NETWORK_ROUND_TRIP_TIME_KEY, 0L)
        return TimeInfo(
            timeFromLastNTPCall = recordedTime,
            timeSinceLastBoot = recordedElapsedTime,
            roundTripTime = recordedTimeRoundTrip
        )
    }

    /**
     * Save new time to network time storage or update existing saved time.
     */
    fun saveOrUpdateTime(newTime: Long) {
        AsdkLog.v("saveOrUpdateTime()")
        writeLong(PREFS_NETWORK_TIME_KEY, newTime)
    }

    @Throws(ASDKException::class)
    fun saveOrUpdateTimeInfo(timeInfo: TimeInfo) {
        // These are three separate writes, in the order time, elapsed, round trip.
        writeLong(PREFS_NETWORK_TIME_KEY, timeInfo.timeFromLastNTPCall)
        writeLong(PREFS_NETWORK_ELAPSED_TIME_KEY, timeInfo.timeSinceLastBoot)
        writeLong(PREFS_NETWORK_ROUND_TRIP_TIME_KEY, timeInfo.roundTripTime)
    }
}
