package vvm.service.message

import n8.b_2

/**
 * Defaults make every field optional; only responseCode is readable outside.
 */
data class AppTokenMessage(
    @b_2("response-code")
    val responseCode: Int = 0,

    @b_2("app-token")
    private val appToken: String = "",

    @b_2("message-id")
    private val messageId: Int = 0
)
