/*
 * Names numeric server response codes and sorts raw codes into success (only 1000), AKA challenge
 * (1003), auth failure or error.
 */
package com.valsaro.visualvoicemail.api.model

import com.valsaro.visualvoicemail.model.AuthenticationType

@Suppress("MagicNumber", "MemberVisibilityCanBePrivate")
enum class SesResponseCode(val code: Int) {
    REQ_SUCCESS(1000),
    INVALID_APP_TOKEN(1001),
    AKA_CHALLENGE(1003),
    INVALID_REQ(1004),
    INVALID_IPAUTH(1005),
    AKA_AUTH_FAILED(1006),
    REQ_FORBIDDEN(1007),
    TOO_MANY_REQ(1009),
    MAX_DEVICES_AUTHORIZED_REACHED(1010),
    MAX_USER_PER_APP_REACHED(1011),
    INVALID_DEVICEID(1020),
    TMO_HOME_INTERNET_CONFLICT(1021),
    SERVER_ERROR(1111);

    companion object {
        fun isValidResponse(code: Int) = code == REQ_SUCCESS.code

        fun isAkaChallenge(code: Int) = code == AKA_CHALLENGE.code

        /**
         * Each auth type has its own failure code; under NO_AUTH no code counts as a failure.
         */
        fun isAuthFailed(authType: AuthenticationType, code: Int) = when (authType) {
            AuthenticationType.AUTH_AKA -> code == AKA_AUTH_FAILED.code
            AuthenticationType.AUTH_IP -> code == INVALID_IPAUTH.code
            AuthenticationType.NO_AUTH -> false
        }

        /**
         * Anything other than success or an AKA challenge is an error, e.g. 1009 or an unlisted
         * code.
         */
        fun isErrorResponseCode(code: Int) = !isValidResponse(code) && !isAkaChallenge(code)
    }
}
