/*
 * Gson model pairing a service instance token with its expiration time, both plain strings.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

data class InstanceToken(
    @SerializedName("expiration-time")
    val expirationTime: String = "",

    @SerializedName("service-instance-token")
    val serviceInstanceToken: String = ""
)
