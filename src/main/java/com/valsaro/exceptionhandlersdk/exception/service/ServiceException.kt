package com.valsaro.exceptionhandlersdk.exception.service

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * This class only groups the nested types. Each one takes its code and description from the
 * matching ExceptionCode entry, so a call with no arguments gives a consistent pair.
 */
class ServiceException {

    class AuthorizationException(code: String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.getErrorCode(), message:String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.getErrorDescription()) :
        ASDKException(code,message){
    }

    class BadRequestException(code:String = ExceptionCode.BAD_REQUEST.getErrorCode(), message:String = ExceptionCode.BAD_REQUEST.getErrorDescription()) :
        ASDKException(code,message)

    class FallBackLoginException(code:String = ExceptionCode.FALLBACK_LOGIN.getErrorCode(), message:String = ExceptionCode.FALLBACK_LOGIN.getErrorDescription()) :
        ASDKException(code,message)
}
