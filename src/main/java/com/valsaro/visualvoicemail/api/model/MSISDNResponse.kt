/*
 * Holds a JSON reply giving the MSISDN and service fingerprint with response and message ids; its
 * checks match AppTokenMessage, each handing responseCode to SesResponseCode.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName
import com.valsaro.visualvoicemail.model.AuthenticationType

data class MSISDNResponse(
    @SerializedName("response-code")
    var responseCode: Int = 0,
    @SerializedName("message-id")
    var messageId: Int = 0,
    @SerializedName("service-fingerprint")
    var serviceFingerprint: String = "",
    @SerializedName("msisdn")
    var msisdn: String = ""
) {
    fun isValidResponse() = SesResponseCode.isValidResponse(responseCode)

    fun isAkaChallenge() = SesResponseCode.isAkaChallenge(responseCode)

    /**
     * Takes the authentication type because failure is judged on it together with responseCode.
     */
    fun isAuthFailed(authType: AuthenticationType) =
        SesResponseCode.isAuthFailed(authType, responseCode)

    fun isErrorResponseCode() = SesResponseCode.isErrorResponseCode(responseCode)
}
