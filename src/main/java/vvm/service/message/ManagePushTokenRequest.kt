package vvm.service.message

import n8.b_2

/**
 * All fields are private with defaults, so values come only from the constructor; a no-argument
 * instance holds empty strings and zeros.
 */
data class ManagePushTokenRequest(
        @b_2("service-name")
        private var serviceName: String = "",

        @b_2("method")
        private var method: String = "",

        @b_2("message-id")
        private var messageId: Int = 0,

        @b_2("client-id")
        private var clientId: String = "",

        @b_2("msisdn")
        private var msisdn: String = "",

        @b_2("operation")
        private var operation: Int = 0,

        @b_2("device-id")
        private var deviceId: String = "",

        @b_2("push-token")
        private var pushToken: String = ""
)
