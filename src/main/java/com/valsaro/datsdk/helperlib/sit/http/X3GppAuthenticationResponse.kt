package com.valsaro.datsdk.helperlib.sit.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SES's answer to a carrier token request: 1003 with the AKA challenge after the first call,
 * 1000 with the AKA token after the second.
 */
@Keep
data class X3GppAuthenticationResponse(
    @SerializedName("response-code") val responseCode: Int = 0,
    @SerializedName("message-id") val messageId: Int = 0,
    @SerializedName("aka-challenge") val akaChallenge: String? = null,
    @SerializedName("aka-token") val akaToken: String? = null
) {
    fun isChallengeIssued(): Boolean = responseCode == CHALLENGE_ISSUED && !akaChallenge.isNullOrEmpty()

    fun isSuccessful(): Boolean = responseCode == SUCCESS && !akaToken.isNullOrEmpty()

    companion object {
        const val SUCCESS = 1000
        const val CHALLENGE_ISSUED = 1003
    }
}
