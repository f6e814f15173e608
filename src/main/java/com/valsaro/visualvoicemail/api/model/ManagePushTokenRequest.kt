/*
 * Request body for managing a push token; each property maps to a hyphenated JSON key through its
 * Gson field annotation.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

/**
 * All properties default to empty or zero, so Kotlin generates a no-argument constructor.
 */
data class ManagePushTokenRequest(
        @field:SerializedName("service-name") var serviceName: String = "",
        @field:SerializedName("method") var method: String = "",
        @field:SerializedName("message-id") var messageId: Int = 0,
        @field:SerializedName("client-id") var clientId: String = "",
        @field:SerializedName("msisdn") var msisdn: String = "",
        @field:SerializedName("operation") var operation: Int = 0,
        @field:SerializedName("device-id") var deviceId: String = "",
        @field:SerializedName("push-token") var pushToken: String = ""

)
