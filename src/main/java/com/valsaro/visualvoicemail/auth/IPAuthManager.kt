/*
 * Declares the IP authentication contract: fetching the MSISDN for a Base64 device id, optionally
 * reporting success through a callback, and running IP authentication that can reuse an already
 * obtained MSISDN response.
 */
package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.api.model.MSISDNResponse


interface IPAuthManager {

    suspend fun getMsisdnIp(
        deviceIdBase64: String,
        isSuccess: (Boolean) -> Unit
    ): AuthenticationStatus

    suspend fun getMsisdnIp(deviceIdBase64: String): AuthenticationStatus

    suspend fun performIPAuthentication(
        deviceIdBase64: String,
        attachedMSISDNResponse: MSISDNResponse? = null
    ): AuthenticationStatus

    companion object {
        const val getMSISDNIP = "VMS2"
        const val getManageServiceProvisionIP = "VMS3"
        const val getManageServiceInstanceIP = "VMS4"

        /**
         * Lists the three API name constants in declaration order.
         */
        val apiNames = listOf(getMSISDNIP, getManageServiceProvisionIP, getManageServiceInstanceIP)
    }
}
