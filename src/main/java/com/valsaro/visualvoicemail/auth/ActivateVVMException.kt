/*
 * Errors passed to onActivateVVMFailed when voicemail activation fails; callers tell cases apart
 * by subtype, and code, msg and displayCode stay -1 and null unless a subtype passes them.
 */
package com.valsaro.visualvoicemail.auth

sealed class ActivateVVMException(open val code: Int = -1, open val msg: String? = null, open val displayCode: String? = null ) : RuntimeException() {

    class SuspendedAccountException : ActivateVVMException()
    /**
     * Unlike the other subtypes, code has no default here, so each request failure must be given
     * one.
     */
    class RequestFailedException(override val code: Int, override val msg: String? = null, override val displayCode: String? = null) : ActivateVVMException(code, msg, displayCode)

    sealed class NetworkException(override val code: Int = -1, override val msg: String? = null, override val displayCode: String? = null) : ActivateVVMException(code, msg, displayCode) {
        class NoNetworkConnectionException : NetworkException()
    }
}
