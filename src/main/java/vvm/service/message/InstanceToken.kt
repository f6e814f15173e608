package vvm.service.message

import n8.b_2

/**
 * Both fields default to empty strings; expirationTime stays text, unparsed.
 */
data class InstanceToken(
    @b_2("expiration-time")
    val expirationTime: String = "",

    @b_2("service-instance-token")
    val serviceInstanceToken: String = ""
)
