package com.valsaro.visualvoicemail.api.model

import json.JsonField

/**
 * Serialized under the hyphenated JsonField keys, not the property names. Every field has a
 * default, so a no-argument instance holds empty strings and zeros.
 */
data class ManagePushTokenRequest(
        @field:JsonField("service-name") var serviceName: String = "",
        @field:JsonField("method") var method: String = "",
        @field:JsonField("message-id") var messageId: Int = 0,
        @field:JsonField("client-id") var clientId: String = "",
        @field:JsonField("msisdn") var msisdn: String = "",
        @field:JsonField("operation") var operation: Int = 0,
        @field:JsonField("device-id") var deviceId: String = "",
        @field:JsonField("push-token") var pushToken: String = ""

)
