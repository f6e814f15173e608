package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * expirationTime is kept as text. Both fields default to empty strings.
 */
data class InstanceToken(
    @b_2("expiration-time")
    var expirationTime: String = "",
    @b_2("service-instance-token")
    var serviceInstanceToken: String = "")
