package com.valsaro.exceptionhandlersdk.exception.system

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

class SystemException {

    /**
     * The code and the message default from the same ExceptionCode entry, so overriding only one
     * pairs it with the other's default.
     */
    class ParseException(code: String = ExceptionCode.PARSE.getErrorCode(), message: String = ExceptionCode.PARSE.getErrorDescription()) :
        ASDKException(code, message)

    class UnknownSystemException(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.getErrorCode(), message:String = ExceptionCode.TMO_UNKNOWN_ERROR.getErrorDescription()) :
        ASDKException(code, message)
}
