/*
 * Holds one network time reading: the network time at sync, the elapsed-since-boot value taken at
 * that moment, the round-trip time, and an optional exception. formattedTimeString projects the
 * reading to the present. equals and hashCode cover all four fields, and parcelling writes them in
 * a fixed order.
 */
package com.valsaro.commonssdk.ntp

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.DateFormatUtils
import app.auth.model.ParcelableFactory

@Keep
data class TimeInfo constructor(
    val timeFromLastNTPCall: Long,
    val timeSinceLastBoot: Long,
    val roundTripTime: Long,
    var exception: Exception? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeInfo> = ParcelableFactory(11)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeInfo) return false

        if (timeFromLastNTPCall != other.timeFromLastNTPCall) return false
        if (timeSinceLastBoot != other.timeSinceLastBoot) return false
        if (roundTripTime != other.roundTripTime) return false
        if (exception != other.exception) return false

        return true
    }

    /**
     * Adds the time passed since the reading to the network time. For example, with time
     * 1,000,000, timeSinceLastBoot 5,000 and elapsedRealtime 8,000, the value formatted is
     * 1,003,000.
     */
    fun formattedTimeString() =
        DateFormatUtils.formatTime(SystemClock.elapsedRealtime() - timeSinceLastBoot + timeFromLastNTPCall)

    override fun hashCode(): Int {
        var result = java.lang.Long.hashCode(timeFromLastNTPCall)
        result = 31 * result + java.lang.Long.hashCode(timeSinceLastBoot)
        result = 31 * result + java.lang.Long.hashCode(roundTripTime)
        // Throwable keeps identity equality, so two readings that differ only by distinct
        // exception objects are unequal.
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each branch supplies the closing brace, and only the exception's message is shown.
        return "TimeInfo{" +
                "time=" + timeFromLastNTPCall +
                ", timeReference=" + timeSinceLastBoot +
                ", roundTripTime=" + roundTripTime +
                if (exception != null) {
                    ", exception = ${exception?.message}}"
                } else
                    "}"

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(timeFromLastNTPCall)
            writeLong(timeSinceLastBoot)
            writeLong(roundTripTime)
            // A reader must take the values in this same order: three longs, then the serialized
            // exception, which may be null.
            writeSerializable(exception)
        }
    }
}
