package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * Like ServiceInstanceMessage without serviceInstance; instanceToken is still required at
 * construction.
 */
data class ServiceInstanceToken(
    @b_2("response-code")
    var responseCode: Int = 0,

    @b_2("message-id")
    var messageId: Int = 0,

    @b_2("instance-token")
    var instanceToken: InstanceToken
)
