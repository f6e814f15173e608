package vvm.service.message

import n8.b_2

/**
 * Container class for the MSISDN message json object
 */
data class MSISDNMessageObject(
    @b_2("method")
    private var method: String = "",

    @b_2("message-id")
    private var messageId: Int = 0,

    @b_2("device-id")
    private var deviceId: String = ""
)
