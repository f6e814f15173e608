/*
 * Groups ready-made ASDKException subclasses. Each one defaults its code and message to a single
 * ExceptionCode constant, so callers can throw a typed error without arguments. Every class passes
 * both strings to ASDKException's two-string constructor, so none of them carries a cause, and
 * either default can be overridden per instance.
 */
package com.valsaro.exceptionhandlersdk.exception.custom

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * Serves only as a namespace; the nested classes are not inner, so they need no instance of it, as
 * in CustomException.NoSessionException().
 */
class CustomException {
    /**
     * Uses the same "4001" code and description as UnknownCustomException; the two differ only in
     * type, so catch clauses can tell them apart.
     */
    class TMOUnknownError(
        code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription
    ) : ASDKException(code, message)

    class TMOErrorNetworkTimeOut(
        code: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorCode,
        message: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorDescription
    ) : ASDKException(code, message)

    class TMOErrorServerError(
        code: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
        message: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorDescription
    ) : ASDKException(code, message)

    /**
     * Unlike the others, the message has no default and may be null, which ASDKException turns
     * into an empty string. Because the code comes first, a caller that keeps the default code
     * must name the argument, as in CommunicationException(message = text).
     */
    class CommunicationException(
        code: String = ExceptionCode.NO_REMOTE_COMMUNICATION.errorCode,
        message: String?
    ) : ASDKException(code, message)

    class NoSessionException(
        code: String = ExceptionCode.NO_SESSION.errorCode,
        message: String = ExceptionCode.NO_SESSION.errorDescription
    ) : ASDKException(code, message)

    class NoDatException(
        code: String = ExceptionCode.DAT_FAILURE.errorCode,
        message: String = ExceptionCode.DAT_FAILURE.errorDescription
    ) : ASDKException(code, message)

    class EncryptionException(
        code: String = ExceptionCode.ENCRYPTION_FAILURE.errorCode,
        message: String = ExceptionCode.ENCRYPTION_FAILURE.errorDescription
    ) : ASDKException(code, message)

    class MissingPublicKeyException(
        code: String = ExceptionCode.MISSING_PUBLIC_FAILURE.errorCode,
        message: String = ExceptionCode.MISSING_PUBLIC_FAILURE.errorDescription
    ) : ASDKException(code, message)

    class UnknownCustomException(
        code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription
    ) : ASDKException(code, message)

    class RetryFailedException(
        code: String = ExceptionCode.RETRY_COUNT_FAILURE.errorCode,
        message: String = ExceptionCode.RETRY_COUNT_FAILURE.errorDescription
    ) : ASDKException(code, message)

    /**
     * Code "100" with the description "No Network Connections! Try again later."; passing only a
     * code keeps that description, so the pair can then disagree.
     */
    class NoNetworkException(
        code: String = ExceptionCode.NO_NETWORK.errorCode,
        message: String = ExceptionCode.NO_NETWORK.errorDescription
    ) : ASDKException(code, message)

    class NoLteNetworkException(
        code: String = ExceptionCode.NO_LTE_NETWORK.errorCode,
        message: String = ExceptionCode.NO_LTE_NETWORK.errorDescription
    ) : ASDKException(code, message)

    class TimeNotAvailableException(
        code: String = ExceptionCode.TIME_NOT_AVAILABLE.errorCode,
        message: String = ExceptionCode.TIME_NOT_AVAILABLE.errorDescription
    ) : ASDKException(code, message)

    class NoCarrierPrivilegesException(
        code: String = ExceptionCode.NO_CARRIER_PRIVILEGES.errorCode,
        message: String = ExceptionCode.NO_CARRIER_PRIVILEGES.errorDescription
    ) : ASDKException(code, message)

    class DuplicateNetworkOperationException(
        code: String = ExceptionCode.DUPLICATE_NETWORK_OPERATION.errorCode,
        message: String = ExceptionCode.DUPLICATE_NETWORK_OPERATION.errorDescription
    ) : ASDKException(code, message)
}
