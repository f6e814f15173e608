package com.valsaro.visualvoicemail.api.model

import json.JsonField

/**
 * serviceItem and serviceInstance have no defaults and must always be passed. The JSON keys are
 * the hyphenated JsonField names.
 */
data class ManageServiceServiceInstance(
        @field:JsonField("method") var method: String = "",
        @field:JsonField("message-id") var messageId: Int = 0,
        @field:JsonField("service-item") var serviceItem: ServiceItem,
        @field:JsonField("service-instance") var serviceInstance: ServiceInstance,
        @field:JsonField("operation") var operation: Int = 0,
        @field:JsonField("device-id") var deviceId: String = ""
)
