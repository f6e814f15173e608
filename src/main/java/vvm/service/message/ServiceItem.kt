package vvm.service.message

import n8.b_2

/**
 * service item json class
 */
data class ServiceItem(
        @b_2("service-name")
        private val serviceName: String = "",

        @b_2("service-fingerprint")
        private var serviceFingerprint: String = ""
) {
    /**
     * serviceFingerprint is a private var and this is its only in-place setter.
     */
    fun setServiceFingerprint(serviceFingerprint: String) {
        this.serviceFingerprint = serviceFingerprint
    }
}
