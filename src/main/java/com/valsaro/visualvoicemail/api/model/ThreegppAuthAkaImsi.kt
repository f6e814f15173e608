package com.valsaro.visualvoicemail.api.model

import b8.Json

/**
 * Differs from the challenge response only by lacking aka-challenge-rsp; fields default to zero or
 * empty.
 */
data class ThreegppAuthAkaImsi(
    @Json("os-type") var osType: Int = 0,
    @Json("method") var method: String = "",
    @Json("device-type") var deviceType: Int = 0,
    @Json("message-id") var messageId: Int = 0,
    @Json("imsi-eap") var imsiEap: String = "",
    @Json("device-id") var deviceId: String = ""
)
