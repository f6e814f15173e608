package vvm.service.message

import n8.b_2

/**
 * response from get MSISDN request
 */
data class MSISDNResponse(
    @b_2("response-code")
    private val responseCode: Int = 0,

    @b_2("message-id")
    private val messageId: Int = 0,

    @b_2("service-fingerprint")
    val serviceFingerprint: String = "",

    @b_2("msisdn")
    val msisdn: String = ""
)
