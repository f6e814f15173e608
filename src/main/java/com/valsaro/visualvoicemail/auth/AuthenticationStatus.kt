/*
 * Carries one authentication step's outcome: the success flag, message and error code are fixed at
 * construction, while optional response payloads and fallback flags are set afterwards.
 */
package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.api.model.MSISDNResponse
import com.valsaro.visualvoicemail.api.model.ServiceInstanceMessage
import com.valsaro.visualvoicemail.api.model.ServiceInstanceToken
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallenge
import com.valsaro.visualvoicemail.oobe.ErrorCode

data class AuthenticationStatus(
    val isSuccess: Boolean,
    val message: String = "",
    val errorCode: ErrorCode
) {
    /**
     * These fields sit outside the constructor, so the data class's equals, hashCode and copy
     * ignore them.
     */
    var msisdnResponse: MSISDNResponse? = null
    var serviceInstanceToken: ServiceInstanceToken? = null
    var serviceInstanceMessage: ServiceInstanceMessage? = null
    var threegppAuthAkaChallenge: ThreegppAuthAkaChallenge? = null
    var shouldFallToIpAuth = false
    var shouldFallToFullAka = false
}
