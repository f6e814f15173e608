package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * instanceToken and serviceInstance have no defaults, so both must always be supplied.
 */
data class ServiceInstanceMessage(
    @b_2("response-code")
    var responseCode: Int = 0,

    @b_2("message-id")
    var messageId: Int = 0,

    @b_2("instance-token")
    var instanceToken: InstanceToken,

    @b_2("service-instance")
    var serviceInstance: ServiceInstance
)
