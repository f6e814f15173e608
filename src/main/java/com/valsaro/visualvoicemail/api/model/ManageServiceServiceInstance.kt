/*
 * Service request body pairing a service item with a service instance; its fields use Gson-named
 * JSON keys.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

/**
 * serviceItem and serviceInstance have no defaults, so both must be given when constructing.
 */
data class ManageServiceServiceInstance(
        @field:SerializedName("method") var method: String = "",
        @field:SerializedName("message-id") var messageId: Int = 0,
        @field:SerializedName("service-item") var serviceItem: ServiceItem,
        @field:SerializedName("service-instance") var serviceInstance: ServiceInstance,
        @field:SerializedName("operation") var operation: Int = 0,
        @field:SerializedName("device-id") var deviceId: String = ""
)
