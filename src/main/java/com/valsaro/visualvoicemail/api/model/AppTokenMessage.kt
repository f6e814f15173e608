package com.valsaro.visualvoicemail.api.model

import b8.b_2
import com.valsaro.visualvoicemail.model.AuthenticationType

/**
 * Every field has a default, so the no-argument constructor works. All status checks pass
 * responseCode to SesResponseCode.
 */
data class AppTokenMessage(
    @b_2("response-code")
    var responseCode: Int = 0,
    @b_2("app-token")
    var appToken: String = "",
    @b_2("message-id")
    var messageId: Int = 0
) {
    fun isValidResponse() = SesResponseCode.isValidResponse(responseCode)

    fun isAkaChallenge() = SesResponseCode.isAkaChallenge(responseCode)

    fun isAuthFailed(authType: AuthenticationType) =
        SesResponseCode.isAuthFailed(authType, responseCode)

    fun isSomethingWentWrong() = SesResponseCode.isErrorResponseCode(responseCode)

}
