package com.valsaro.visualvoicemail.api.model

import json.JsonField

/**
 * Both fields default to 0, so an instance can be built without arguments.
 */
data class ManagePushTokenResponse(
        @field:JsonField("response-code") var responseCode: Int = 0,
        @field:JsonField("message-id") var messageId: Int = 0
)
