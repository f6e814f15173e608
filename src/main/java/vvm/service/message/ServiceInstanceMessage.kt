/*
 * Gson model for a reply carrying a response code, message id, instance token and service
 * instance; only the response code and, through getServiceInstance, the service instance can be
 * read from outside.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * service instance message json object class
 */
data class ServiceInstanceMessage(
    @SerializedName("response-code")
    val responseCode: Int,

    @SerializedName("message-id")
    private val messageId: Int,

    @SerializedName("instance-token")
    private val instanceToken: InstanceToken,

    @SerializedName("service-instance")
    private val serviceInstance: ServiceInstance
) {
    fun getServiceInstance(): ServiceInstance {
        return serviceInstance
    }
}
