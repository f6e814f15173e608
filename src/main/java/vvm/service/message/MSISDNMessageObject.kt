package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * Container class for the MSISDN message json object
 */
data class MSISDNMessageObject(
    @SerializedName("method")
    private var method: String = "",

    @SerializedName("message-id")
    private var messageId: Int = 0,

    @SerializedName("device-id")
    private var deviceId: String = ""
)
