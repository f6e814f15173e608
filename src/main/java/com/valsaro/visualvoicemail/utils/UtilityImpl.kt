/*
 * Wraps platform helpers used across the app: Base64 with NO_WRAP so the output has no line
 * breaks, subscription and carrier lookups through SubscriptionManager and TelephonyManager,
 * masking of a phone number, an MD5 hex checksum and a database file name per number. The object
 * holds no state, so its methods can be called in any order. The telephony methods read the
 * device's current state on each call.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID
import android.telephony.TelephonyManager
import android.util.Base64
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.timber.Timber
import java.math.BigInteger

/**
 * A single stateless instance implementing Utility. Strings are turned into bytes and back with
 * Kotlin's default UTF-8 on both sides.
 */
@OpenForTesting
object UtilityImpl: Utility {

    override fun getBase64String(anyString: String): String {
        return Base64.encodeToString(anyString.toByteArray(), Base64.NO_WRAP)
    }

    override fun getBase64String(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    override fun getBase64Decoded(anyString: String): String {
        return String(Base64.decode(anyString, Base64.NO_WRAP))
    }

    override fun getBase64DecodedBytes(anyString: String): ByteArray {
        return Base64.decode(anyString, Base64.NO_WRAP)
    }

    override fun getDefaultDataSubscriptionId(): Int {
        val dataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId()
        Timber.tag("UtilityImpl").d("dataSubscriptionId: $dataSubscriptionId")
        return SubscriptionManager.getDefaultDataSubscriptionId()
    }

    override fun getSubscriptionId(context: Context): Int? {

        val subscriptionId = SubscriptionManager.getDefaultSubscriptionId()
        Timber.tag("UtilityImpl").d("DefaultSubscriptionId: $subscriptionId")
        // The platform's invalid id becomes null, so callers test for null instead of comparing
        // with the constant.
        return if (subscriptionId != INVALID_SUBSCRIPTION_ID) {
            subscriptionId
        } else {
            null
        }
    }

    override fun isSupportedCarrier(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.supported_carrier)
    }

    /***
     * This will return the ObfuscatedMsisdn
     */
    override fun obfuscateMsisdn(msisdn: String): String {
        // count starts at length minus 4 and is decremented before each test, so exactly the first
        // length-4 characters become '*'. For example, "1234567890" gives "******7890", and input
        // of four or fewer characters comes back unmasked.
        var count = msisdn.length - 4
        val sb = StringBuffer(msisdn.length)
        for (i in msisdn.indices) {
            sb.append(if (--count >= 0) "*" else msisdn[i])
        }
        return sb.toString()

    }

    override fun hasCarrierPrivileges(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val hasCarrierPrivileges = telephonyManager.hasCarrierPrivileges()
        Timber.tag("UtilityImpl").d("hasCarrierPrivileges=$hasCarrierPrivileges")
        return hasCarrierPrivileges


    }

    override fun getMCCMNC(context: Context): MutableList<String> {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val mccList = ArrayList<String>()
        if (tm.simState == TelephonyManager.SIM_STATE_READY) {
            val networkOperator: String = tm.simOperator
            if (networkOperator.isNotEmpty()) {
                // The first three characters are the MCC and the rest are the MNC, so "12345"
                // yields ["123", "45"]. When the SIM isn't ready or reports no operator, the empty
                // list is returned.
                val mccMnc = arrayOf(networkOperator.substring(0, 3), networkOperator.substring(3, networkOperator.length))
                return mutableListOf(*mccMnc)
            }
        }
        return mccList
    }

    fun md5Checksum(data: ByteArray): String {
        val m = java.security.MessageDigest.getInstance("MD5")
        m.update(data, 0, data.size)
        // BigInteger with signum 1 keeps the 16-byte digest positive, and %032x pads leading zeros
        // so the result is always 32 hex characters.
        return String.format("%032x", BigInteger(1, m.digest()))
    }

    fun getDatabaseName(msisdn: String): String {
        if (!msisdn.isNotBlank()) {
            throw Exception("Invalid DB creation due to Unavailable Msisdn")
        }
        return "$msisdn.db"
    }


}
