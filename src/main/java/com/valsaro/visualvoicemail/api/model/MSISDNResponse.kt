package com.valsaro.visualvoicemail.api.model

import b8.b_2
import com.valsaro.visualvoicemail.model.AuthenticationType

/**
 * Uses the same response-code checks as AppTokenMessage. Fields default to 0 or empty, so an unset
 * msisdn is an empty string.
 */
data class MSISDNResponse(
    @b_2("response-code")
    var responseCode: Int = 0,
    @b_2("message-id")
    var messageId: Int = 0,
    @b_2("service-fingerprint")
    var serviceFingerprint: String = "",
    @b_2("msisdn")
    var msisdn: String = ""
) {
    fun isValidResponse() = SesResponseCode.isValidResponse(responseCode)

    fun isAkaChallenge() = SesResponseCode.isAkaChallenge(responseCode)

    /**
     * The result depends on authType as well as responseCode.
     */
    fun isAuthFailed(authType: AuthenticationType) =
        SesResponseCode.isAuthFailed(authType, responseCode)

    fun isErrorResponseCode() = SesResponseCode.isErrorResponseCode(responseCode)
}
