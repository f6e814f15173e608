/*
 * Carries a response code, a message id and an instance token, mapped by Gson from hyphenated JSON
 * keys.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ServiceInstanceToken(
    @SerializedName("response-code")
    var responseCode: Int = 0,

    @SerializedName("message-id")
    var messageId: Int = 0,

    @SerializedName("instance-token")
    var instanceToken: InstanceToken
)
