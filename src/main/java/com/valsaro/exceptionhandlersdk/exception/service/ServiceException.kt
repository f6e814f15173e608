/*
 * Groups service-side failures as nested exception types, each defaulting its code and message to
 * one ExceptionCode entry and passing the pair to the base class, so callers can throw them with
 * no arguments or override either value.
 */
package com.valsaro.exceptionhandlersdk.exception.service

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

class ServiceException {

    class AuthorizationException(code: String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.errorCode, message:String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.errorDescription) :
        ASDKException(code,message){
    }

    class BadRequestException(code:String = ExceptionCode.BAD_REQUEST.errorCode, message:String = ExceptionCode.BAD_REQUEST.errorDescription) :
        ASDKException(code,message)

    class FallBackLoginException(code:String = ExceptionCode.FALLBACK_LOGIN.errorCode, message:String = ExceptionCode.FALLBACK_LOGIN.errorDescription) :
        ASDKException(code,message)

    class ServerErrorException(code: String = ExceptionCode.SERVER_ERROR_EXCEPTION.errorCode, message: String = ExceptionCode.SERVER_ERROR_EXCEPTION.errorDescription) :
        ASDKException(code, message)

    /**
     * Uses the same TMO_UNKNOWN_ERROR entry as SystemException.UnknownSystemException, so both
     * carry the same default code and text.
     */
    class UnknownServiceException(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription) :
        ASDKException(code, message)
}
