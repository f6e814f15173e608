/*
 * Gson model for a manageService request that also carries a service instance, serialized under
 * the service-instance key alongside the service item.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * service provision request with service instance
 */
data class ManageServiceServiceInstance(
        @SerializedName("method")
        private var method: String = "manageService",

        @SerializedName("message-id")
        private var messageId: Int = 0,

        @SerializedName("service-item")
        private var serviceItem: ServiceItem = ServiceItem(),

        @SerializedName("service-instance")
        private var serviceInstance: ServiceInstance = ServiceInstance(),

        @SerializedName("operation")
        private var operation: Int = 0,

        @SerializedName("device-id")
        private var deviceId: String = ""
) {
    /**
     * Unlike the primary constructor, whose operation defaults to 0, this one sets operation to 5;
     * callers supply only the message id, item, instance and device id.
     */
    constructor (serviceMessageId: Int,
                 serviceMessageServiceItem: ServiceItem,
                 serviceMessageServiceInstance: ServiceInstance,
                 serviceMessageDeviceId: String): this() {
        method = "manageService"
        messageId = serviceMessageId
        serviceItem = serviceMessageServiceItem
        serviceInstance = serviceMessageServiceInstance
        operation = 5
        deviceId = serviceMessageDeviceId
    }
}
