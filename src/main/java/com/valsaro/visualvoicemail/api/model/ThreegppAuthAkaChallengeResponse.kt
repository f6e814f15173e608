/*
 * Holds the fields a device sends back to answer an authentication challenge, with Gson mapping
 * each property to the hyphenated JSON key named in its SerializedName annotation.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthAkaChallengeResponse(
    @SerializedName("os-type") var osType: Int = 0,
    @SerializedName("method") var method: String = "",
    @SerializedName("aka-challenge-rsp") var akaChallengeRsp: String = "",
    @SerializedName("device-type") var deviceType: Int = 0,
    @SerializedName("message-id") var messageId: Int = 0,
    @SerializedName("imsi-eap") var imsiEap: String = "",
    @SerializedName("device-id") var deviceId: String = ""
)
