/*
 * Carries only os-type, method, device-type, message-id and device-id, with no IMSI or challenge
 * field; numbers default to zero, strings to empty.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthIP(
    @SerializedName("os-type") var osType: Int = 0,
    @SerializedName("method") var method: String = "",
    @SerializedName("device-type") var deviceType: Int = 0,
    @SerializedName("message-id") var messageId: Int = 0,
    @SerializedName("device-id") var deviceId: String = ""
)
