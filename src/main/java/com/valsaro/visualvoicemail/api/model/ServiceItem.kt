/*
 * Pairs a service name with its fingerprint; both default to empty strings when not set.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ServiceItem(
    @SerializedName("service-name")
    val serviceName: String = "",

    @SerializedName("service-fingerprint")
    val serviceFingerprint: String = ""
)
