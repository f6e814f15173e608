/*
 * Holds a method name, message id and device id under hyphenated JSON keys, each defaulting to
 * empty or zero.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class MSISDNMessageObject(
    @SerializedName("method")
    var method: String = "",
    @SerializedName("message-id")
    var messageId: Int = 0,
    @SerializedName("device-id")
    var deviceId: String = "")
