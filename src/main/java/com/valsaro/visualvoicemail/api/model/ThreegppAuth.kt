/*
 * Gathers the fields of an authentication payload: OS type, device type, method, message id, aka
 * token, imsi-eap value and device id, each under a hyphenated Gson key, with numbers defaulting
 * to zero and strings to empty.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuth(
    @SerializedName("os-type")
    var osType: Int = 0,

    @SerializedName("method")
    var method: String = "",

    @SerializedName("device-type")
    var deviceType: Int = 0,

    @SerializedName("message-id")
    var messageId: Int = 0,

    @SerializedName("aka-token")
    var akaToken: String = "",

    @SerializedName("imsi-eap")
    var imsiEap: String = "",

    @SerializedName("device-id")
    var deviceId: String = ""
)
