/*
 * Pairs a token string and type with an expiry in seconds, and checks that expiry against the
 * system or cached network time.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

@Keep
data class SimpleDAT(val datStr: String, val datType: DATType, val exp: Long) {
    @Throws(CustomException.TimeNotAvailableException::class)
    fun isNotExpiredUntil(timePeriodFromNow: Long = 60 * 60 * 1000): Boolean {
        val timeNow = NetworkTime.getInstance().getSystemOrCachedTime()
        //TODO check if we need to exclude 1hr
        val expiration = exp * 1000
        // The expiry is converted to milliseconds. With the default one-hour margin, the token
        // passes only if it expires more than an hour from now.
        return timeNow + timePeriodFromNow < expiration
    }
}
