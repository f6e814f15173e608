/*
 * Stores one subscription's auth record and detects when a non-empty phone number changes under
 * the same subId.
 */
package com.valsaro.visualvoicemail.data.database.entity

import com.valsaro.visualvoicemail.api.model.MSISDN
import java.time.OffsetDateTime

data class AuthData constructor(
    val subId: Int,
    val msisdn: String,
    val token: String = "",
    val expirationDate: OffsetDateTime? = null,
    val isActive: Boolean = false
) {
    fun getMSISDN() = MSISDN(msisdn)
    /**
     * JvmName is needed because this getter would otherwise clash with getMSISDN() on the JVM.
     * Each read builds a new MSISDN.
     */
    val MSISDN: com.valsaro.visualvoicemail.api.model.MSISDN @JvmName("msisdnValue") get() = getMSISDN()
    /**
     * For example, subId 1 with "111" against "222" gives true, but an empty number on either side
     * gives false.
     */
    fun isMsisdnChanged(authData: AuthData): Boolean {
        return subId == authData.subId && msisdn.isNotEmpty() && authData.msisdn.isNotEmpty() && msisdn != authData.msisdn
    }
}
