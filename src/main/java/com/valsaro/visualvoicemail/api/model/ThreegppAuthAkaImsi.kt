/*
 * Same shape as the challenge response model without the challenge field, so Gson maps each
 * property to the hyphenated JSON key in its annotation.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthAkaImsi(
    @SerializedName("os-type") var osType: Int = 0,
    @SerializedName("method") var method: String = "",
    @SerializedName("device-type") var deviceType: Int = 0,
    @SerializedName("message-id") var messageId: Int = 0,
    @SerializedName("imsi-eap") var imsiEap: String = "",
    @SerializedName("device-id") var deviceId: String = ""
)
