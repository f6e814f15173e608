package vvm.service.message

import n8.b_2

/**
 * service instance token json object class
 */
data class ServiceInstanceToken(
    @b_2("response-code")
    val responseCode: Int,

    @b_2("message-id")
    private val messageId: Int,

    @b_2("instance-token")
    val instanceToken: InstanceToken
)
