package com.valsaro.visualvoicemail.api.model

import b8.Json

/**
 * Same fields as ThreegppAuthAkaImsi plus aka-challenge-rsp; every field defaults to zero or
 * empty.
 */
data class ThreegppAuthAkaChallengeResponse(
    @Json("os-type") var osType: Int = 0,
    @Json("method") var method: String = "",
    @Json("aka-challenge-rsp") var akaChallengeRsp: String = "",
    @Json("device-type") var deviceType: Int = 0,
    @Json("message-id") var messageId: Int = 0,
    @Json("imsi-eap") var imsiEap: String = "",
    @Json("device-id") var deviceId: String = ""
)
