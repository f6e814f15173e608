package vvm.service.message

import n8.b_2

/**
 * service provision request with service instance
 */
data class ManageServiceServiceInstance(
        @b_2("method")
        private var method: String = "manageService",

        @b_2("message-id")
        private var messageId: Int = 0,

        @b_2("service-item")
        private var serviceItem: ServiceItem = ServiceItem(),

        @b_2("service-instance")
        private var serviceInstance: ServiceInstance = ServiceInstance(),

        @b_2("operation")
        private var operation: Int = 0,

        @b_2("device-id")
        private var deviceId: String = ""
) {
    /**
     * Unlike ManageServiceProvision's constructor, this one also takes a service instance and sets
     * operation to 5 rather than 0.
     */
    constructor (serviceMessageId: Int,
                 serviceMessageServiceItem: ServiceItem,
                 serviceMessageServiceInstance: ServiceInstance,
                 serviceMessageDeviceId: String): this() {
        method = "manageService"
        messageId = serviceMessageId
        serviceItem = serviceMessageServiceItem
        serviceInstance = serviceMessageServiceInstance
        // The no-argument form keeps the default 0, so only this constructor yields 5.
        operation = 5
        deviceId = serviceMessageDeviceId
    }
}
