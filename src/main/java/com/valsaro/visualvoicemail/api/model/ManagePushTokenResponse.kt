/*
 * Response to a push-token request, holding a numeric response code and the message id read from
 * hyphenated JSON keys.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ManagePushTokenResponse(
        @field:SerializedName("response-code") var responseCode: Int = 0,
        @field:SerializedName("message-id") var messageId: Int = 0
)
