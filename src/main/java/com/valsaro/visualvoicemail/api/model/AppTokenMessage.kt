/*
 * Holds a JSON reply carrying an app token, mapped by Gson from hyphenated keys; each check passes
 * responseCode to SesResponseCode.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName
import com.valsaro.visualvoicemail.model.AuthenticationType

data class AppTokenMessage(
    @SerializedName("response-code")
    var responseCode: Int = 0,
    @SerializedName("app-token")
    var appToken: String = "",
    @SerializedName("message-id")
    var messageId: Int = 0
) {
    fun isValidResponse() = SesResponseCode.isValidResponse(responseCode)

    fun isAkaChallenge() = SesResponseCode.isAkaChallenge(responseCode)

    /**
     * Takes the authentication type, since SesResponseCode judges failure by it together with
     * responseCode.
     */
    fun isAuthFailed(authType: AuthenticationType) =
        SesResponseCode.isAuthFailed(authType, responseCode)

    fun isSomethingWentWrong() = SesResponseCode.isErrorResponseCode(responseCode)

}
