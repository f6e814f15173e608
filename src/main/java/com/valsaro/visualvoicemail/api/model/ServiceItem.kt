package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * Fields are read-only; use copy() to get a changed name or fingerprint.
 */
data class ServiceItem(
    @b_2("service-name")
    val serviceName: String = "",

    @b_2("service-fingerprint")
    val serviceFingerprint: String = ""
)
