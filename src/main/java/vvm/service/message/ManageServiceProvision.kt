/*
 * Gson model for a manageService request built from a message id, service item and device id.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

data class ManageServiceProvision(
        @SerializedName("method")
        private var method: String = "manageService",

        @SerializedName("message-id")
        private var messageId: Int = 0,

        @SerializedName("service-item")
        private var serviceItem: ServiceItem = ServiceItem(),

        @SerializedName("operation")
        private var operation: Int = 0,

        @SerializedName("device-id")
        private var deviceId: String = ""
) {
    /**
     * Sets method to manageService and operation to 0, the same values the primary defaults give,
     * so callers pass only the three fields that vary.
     */
    constructor (serviceMessageId: Int,
                 serviceMessageServiceItem: ServiceItem,
                 serviceMessageDeviceId: String): this() {
        method = "manageService"
        messageId= serviceMessageId
        serviceItem = serviceMessageServiceItem
        operation = 0
        deviceId = serviceMessageDeviceId
    }
}
