package com.valsaro.visualvoicemail.api.model

import b8.Json

/**
 * Unlike both AKA bodies, carries no imsi-eap; all fields default to zero or empty.
 */
data class ThreegppAuthIP(
    @Json("os-type") var osType: Int = 0,
    @Json("method") var method: String = "",
    @Json("device-type") var deviceType: Int = 0,
    @Json("message-id") var messageId: Int = 0,
    @Json("device-id") var deviceId: String = ""
)
