package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * service instance token json object class
 */
data class ServiceInstanceToken(
    @SerializedName("response-code")
    val responseCode: Int,

    @SerializedName("message-id")
    private val messageId: Int,

    @SerializedName("instance-token")
    val instanceToken: InstanceToken
)
