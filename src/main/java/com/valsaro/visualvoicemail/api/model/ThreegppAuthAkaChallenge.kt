/*
 * Holds an AKA challenge reply that Gson maps from hyphenated keys, with defaults for missing
 * fields; isAkaChallenge is true only when responseCode is 1003.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthAkaChallenge(@SerializedName("response-code") var responseCode: Int = 0,
                                    @SerializedName("message-id") var messageId: Int = 0,
                                    @SerializedName("aka-challenge") var akaChallenge: String = "") {
    val isAkaChallenge: Boolean
        get() = SesResponseCode.isAkaChallenge(responseCode)
}
