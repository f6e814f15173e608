package com.valsaro.exceptionhandlersdk.exception

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException

/**
 * Builds the SDK's exceptions from an [ExceptionCode]: codes that have their own exception class
 * get it, so callers can tell them apart with `is`; every other code becomes a plain
 * [ASDKException] carrying the code.
 */
@Keep
class ExceptionHelper private constructor() {

    /**
     * A null message takes the code's own description.
     */
    fun createException(code: ExceptionCode, message: String? = null): ASDKException {
        val description = message ?: code.errorDescription
        return when (code) {
            ExceptionCode.NO_NETWORK -> CustomException.NoNetworkException(code.errorCode, description)
            ExceptionCode.NO_LTE_NETWORK -> CustomException.NoLteNetworkException(code.errorCode, description)
            ExceptionCode.TIME_NOT_AVAILABLE -> CustomException.TimeNotAvailableException(code.errorCode, description)
            ExceptionCode.NO_CARRIER_PRIVILEGES -> CustomException.NoCarrierPrivilegesException(code.errorCode, description)
            ExceptionCode.NO_SESSION -> CustomException.NoSessionException(code.errorCode, description)
            ExceptionCode.DAT_FAILURE -> CustomException.NoDatException(code.errorCode, description)
            ExceptionCode.TMO_ERROR_SERVER_ERROR -> CustomException.TMOErrorServerError(code.errorCode, description)
            ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT -> CustomException.TMOErrorNetworkTimeOut(code.errorCode, description)
            ExceptionCode.BAD_REQUEST -> ServiceException.BadRequestException(code.errorCode, description)
            ExceptionCode.FALLBACK_LOGIN -> ServiceException.FallBackLoginException(code.errorCode, description)
            ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION -> ServiceException.AuthorizationException(code.errorCode, description)
            ExceptionCode.SERVER_ERROR_EXCEPTION -> ServiceException.ServerErrorException(code.errorCode, description)
            ExceptionCode.PARSE -> SystemException.ParseException(code.errorCode, description)
            ExceptionCode.NULL_VALUE -> SystemException.NullPointer(code.errorCode, description)
            else -> ASDKException(code.errorCode, description)
        }
    }

    /**
     * For an HTTP failure: the status looked up in [ExceptionCode]; a status with no entry is
     * reported as an invalid server response.
     */
    fun createHttpException(code: ExceptionCode?, message: String?): ASDKException =
        createException(code ?: ExceptionCode.TMO_ERROR_SERVER_ERROR, message)

    @Keep
    companion object {
        private val instance = ExceptionHelper()

        @JvmStatic
        fun getInstance(): ExceptionHelper = instance
    }
}
