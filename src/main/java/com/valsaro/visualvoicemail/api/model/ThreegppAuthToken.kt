/*
 * Models a token reply whose status checks all depend on responseCode alone, since every getter
 * and isAuthFailed pass that code to SesResponseCode.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName
import com.valsaro.visualvoicemail.model.AuthenticationType

data class ThreegppAuthToken(
    @SerializedName("response-code") var responseCode: Int = 0,
    @SerializedName("app-token") var appToken: String = "",
    @SerializedName("message-id") var messageId: Int = 0,
    @SerializedName("aka-token") var akaToken: String = ""
) {
    /**
     * These getters recompute on each read, so assigning a new responseCode changes their answers.
     */
    val isValidResponse: Boolean
        get() = SesResponseCode.isValidResponse(responseCode)

    val isAkaChallenge: Boolean
        get() = SesResponseCode.isAkaChallenge(responseCode)

    val isSomethingWentWrong: Boolean
        get() = SesResponseCode.isErrorResponseCode(responseCode)

    /**
     * Takes the authentication type because SesResponseCode.isAuthFailed judges the code together
     * with it.
     */
    fun isAuthFailed(authType: AuthenticationType): Boolean =
        SesResponseCode.isAuthFailed(authType, responseCode)
}
