/*
 * Declares the carrier, subscription and Base64 operations that callers reach through this
 * interface. getBase64String is overloaded to take either a String or a ByteArray.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context

import com.valsaro.visualvoicemail.OpenForTesting

@OpenForTesting
interface Utility {
    fun getMCCMNC(context: Context): MutableList<String>
    fun getDefaultDataSubscriptionId(): Int
    fun isSupportedCarrier(context: Context): Boolean
    /**
     * The nullable return means callers must handle a missing subscription id.
     */
    fun getSubscriptionId(context: Context): Int?
    fun hasCarrierPrivileges(context: Context): Boolean
    fun obfuscateMsisdn(msisdn: String): String
    fun getBase64Decoded(anyString: String): String
    fun getBase64DecodedBytes(anyString: String): ByteArray
    fun getBase64String(anyString: String): String
    fun getBase64String(bytes: ByteArray): String
}
