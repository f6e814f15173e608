package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * All fields are mutable with defaults, so it can be filled in after construction.
 */
data class ThreegppAuth(
    @b_2("os-type")
    var osType: Int = 0,

    @b_2("method")
    var method: String = "",

    @b_2("device-type")
    var deviceType: Int = 0,

    @b_2("message-id")
    var messageId: Int = 0,

    @b_2("aka-token")
    var akaToken: String = "",

    @b_2("imsi-eap")
    var imsiEap: String = "",

    @b_2("device-id")
    var deviceId: String = ""
)
