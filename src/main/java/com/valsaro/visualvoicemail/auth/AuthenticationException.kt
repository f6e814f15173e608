package com.valsaro.visualvoicemail.auth

/**
 * Sealed class hierarchy for authentication-related exceptions.
 * Provides type-safe error handling for VVM authentication operations.
 */
sealed class AuthenticationException(
    open val code: Int = -1,
    open val msg: String? = null,
    open val displayCode: String? = null
) : RuntimeException() {

    /** Carrier is not supported. */
    class UnsupportedCarrier : AuthenticationException()

    /** Request to authentication API failed. */
    class RequestFailedException(
        override val code: Int = -1,
        override val msg: String? = null,
        override val displayCode: String? = null
    ) : AuthenticationException(code, msg, displayCode)

    /** Invalid state or operation during authentication. */
    class InvalidOperationException(override val msg: String = "") : AuthenticationException(msg = msg)

    /**
     * Network-related authentication exceptions.
     */
    sealed class NetworkException(
        override val code: Int = -1,
        override val msg: String? = null,
        override val displayCode: String? = null
    ) : AuthenticationException(code, msg, displayCode) {

        /** Mobile network not available. */
        class NoMobileNetworkException : NetworkException()
        /** No network connection available. */
        class NoNetworkConnectionException : NetworkException()
        /** Wi-Fi should be turned off for IP authentication. */
        class TurnOffWifiException : NetworkException()
        /** Wrong SIM selected for mobile data. */
        class WrongDataSimException : NetworkException()
    }
}
