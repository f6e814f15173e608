/*
 * Holds a phone number reduced to digits and renders it as bare digits, a tel: URI with a plus, or
 * an Android dial Uri.
 */
package com.valsaro.visualvoicemail.api.model

import android.net.Uri

data class MSISDN(private var msisdn: String) {
    init {
        // Keep only the digits of the given number
        this.msisdn = Regex("[^0-9]").replace(msisdn, "")
    }

    fun withoutPrefix(): String = msisdn

    fun withPrefix(): String = buildString {
        // Throws IllegalStateException when no digits remain; for example, input "abc" strips to
        // an empty string.
        check(msisdn.isNotBlank() && msisdn.isNotEmpty()) {
            "msisdn is empty or blank"
        }
        append("tel:")
        append("+")
        append(msisdn)
    }

    /**
     * Unlike withPrefix, this adds no plus sign and does no empty check.
     */
    fun dialUri(): Uri = Uri.parse("tel:$msisdn")

    fun isEmptyContactNumber(): Boolean = msisdn == "0"

    fun isBlank(): Boolean = msisdn.isBlank()

    fun isNotBlank(): Boolean = !msisdn.isBlank()

    fun isEmpty(): Boolean = msisdn.length == 0

    fun isNotEmpty(): Boolean = msisdn.length > 0
}
