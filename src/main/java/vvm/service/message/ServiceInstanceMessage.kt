package vvm.service.message

import n8.b_2

/**
 * service instance message json object class
 */
data class ServiceInstanceMessage(
    @b_2("response-code")
    val responseCode: Int,

    @b_2("message-id")
    private val messageId: Int,

    @b_2("instance-token")
    private val instanceToken: InstanceToken,

    @b_2("service-instance")
    private val serviceInstance: ServiceInstance
) {
    /**
     * serviceInstance is private; the same object is returned, so setter changes on it show here.
     */
    fun getServiceInstance(): ServiceInstance {
        return serviceInstance
    }
}
