/*
 * Service provisioning request body whose fields map to hyphenated JSON keys through Gson
 * annotations.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

/**
 * serviceItem has no default, so every construction must supply one.
 */
data class ManageServiceProvision(
        @field:SerializedName("method") var method: String = "",
        @field:SerializedName("message-id") var messageId: Int = 0,
        @field:SerializedName("service-item") var serviceItem: ServiceItem,
        @field:SerializedName("operation") var operation: Int = 0,
        @field:SerializedName("device-id") var deviceId: String = ""
)
