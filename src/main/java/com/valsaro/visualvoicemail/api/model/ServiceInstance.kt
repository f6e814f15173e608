package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * Every field defaults to an empty string, so it can be built with no arguments.
 */
data class ServiceInstance(
    @b_2("service-name")
    var serviceName: String = "",

    @b_2("service-instance-id")
    var serviceInstanceId: String = "",

    @b_2("msisdn")
    var msisdn: String = ""
)
