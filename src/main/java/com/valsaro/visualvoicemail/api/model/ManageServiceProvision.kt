package com.valsaro.visualvoicemail.api.model

import json.JsonField

/**
 * serviceItem has no default and must always be passed. The other fields default to empty or 0.
 */
data class ManageServiceProvision(
        @field:JsonField("method") var method: String = "",
        @field:JsonField("message-id") var messageId: Int = 0,
        @field:JsonField("service-item") var serviceItem: ServiceItem,
        @field:JsonField("operation") var operation: Int = 0,
        @field:JsonField("device-id") var deviceId: String = ""
)
