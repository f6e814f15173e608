package vvm.service.message

import n8.b_2

/**
 * service instance json object class
 */
data class ServiceInstance(
    @b_2("service-name")
    private val serviceName: String = "",

    @b_2("service-instance-id")
    var serviceInstanceId: String = "",

    @b_2("msisdn")
    private var msisdn: String = ""
) {
    /**
     * msisdn is a private var, so this is the only way to change it in place.
     */
    fun setMsisdn(msisdn: String) {
        this.msisdn = msisdn
    }
}
