/*
 * Gson model for a push-token management request; every field is private with an empty or zero
 * default, so values are set only through the constructor and reach JSON when Gson serializes them
 * under the hyphenated keys.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

data class ManagePushTokenRequest(
        @SerializedName("service-name")
        private var serviceName: String = "",

        @SerializedName("method")
        private var method: String = "",

        @SerializedName("message-id")
        private var messageId: Int = 0,

        @SerializedName("client-id")
        private var clientId: String = "",

        @SerializedName("msisdn")
        private var msisdn: String = "",

        @SerializedName("operation")
        private var operation: Int = 0,

        @SerializedName("device-id")
        private var deviceId: String = "",

        @SerializedName("push-token")
        private var pushToken: String = ""
)
