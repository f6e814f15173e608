/*
 * Gson model of a service instance whose msisdn can be filled in after construction through
 * setMsisdn, while the service name stays fixed.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * service instance json object class
 */
data class ServiceInstance(
    @SerializedName("service-name")
    private val serviceName: String = "",

    @SerializedName("service-instance-id")
    var serviceInstanceId: String = "",

    @SerializedName("msisdn")
    private var msisdn: String = ""
) {
    fun setMsisdn(msisdn: String) {
        this.msisdn = msisdn
    }
}
