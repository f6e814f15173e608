/*
 * Gson model naming a service with its fingerprint; the fingerprint can be replaced later through
 * setServiceFingerprint while the name stays fixed.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

/**
 * service item json class
 */
data class ServiceItem(
        @SerializedName("service-name")
        private val serviceName: String = "",

        @SerializedName("service-fingerprint")
        private var serviceFingerprint: String = ""
) {
    fun setServiceFingerprint(serviceFingerprint: String) {
        this.serviceFingerprint = serviceFingerprint
    }
}
