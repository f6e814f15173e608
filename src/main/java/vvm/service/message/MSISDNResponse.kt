package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * response from get MSISDN request
 */
data class MSISDNResponse(
    @SerializedName("response-code")
    private val responseCode: Int = 0,

    @SerializedName("message-id")
    private val messageId: Int = 0,

    @SerializedName("service-fingerprint")
    val serviceFingerprint: String = "",

    @SerializedName("msisdn")
    val msisdn: String = ""
)
