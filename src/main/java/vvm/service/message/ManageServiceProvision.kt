package vvm.service.message

import n8.b_2

data class ManageServiceProvision(
        @b_2("method")
        private var method: String = "manageService",

        @b_2("message-id")
        private var messageId: Int = 0,

        @b_2("service-item")
        private var serviceItem: ServiceItem = ServiceItem(),

        @b_2("operation")
        private var operation: Int = 0,

        @b_2("device-id")
        private var deviceId: String = ""
) {
    /**
     * This constructor fixes method to "manageService" and operation to 0, the same values the
     * defaults give, so callers supply only id, item and device id.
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
