/*
 * Combines a response code and message id with an instance token and the service instance it
 * refers to, each under a hyphenated Gson key.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ServiceInstanceMessage(
    @SerializedName("response-code")
    var responseCode: Int = 0,

    @SerializedName("message-id")
    var messageId: Int = 0,

    @SerializedName("instance-token")
    var instanceToken: InstanceToken,

    @SerializedName("service-instance")
    var serviceInstance: ServiceInstance
)
