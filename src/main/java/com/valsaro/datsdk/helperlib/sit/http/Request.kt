package com.valsaro.datsdk.helperlib.sit.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The 3gppAuthentication object of an SES generic_devices call: the SIM's EAP identity and the
 * device id, with the SIM's answer to the AKA challenge in the second call.
 */
@Keep
data class Request(
    @SerializedName("message-id") val messageId: Int,
    @SerializedName("imsi-eap") val imsiEap: String,
    @SerializedName("device-id") val deviceId: String,
    @SerializedName("aka-challenge-rsp") val akaChallengeRsp: String? = null,
    @SerializedName("method") val method: String = "3gppAuthentication",
    @SerializedName("os-type") val osType: Int = 0,
    @SerializedName("device-type") val deviceType: Int = 0
)
