/*
 * Groups system-side failures such as parse errors and null values as nested exceptions whose code
 * and message default to the matching ExceptionCode entry and can be overridden for each instance.
 */
package com.valsaro.exceptionhandlersdk.exception.system

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

class SystemException {

    class ParseException(code: String = ExceptionCode.PARSE.errorCode, message: String = ExceptionCode.PARSE.errorDescription) :
        ASDKException(code, message)

    class UnknownSystemException(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message:String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription) :
        ASDKException(code, message)

    class NullPointer(code: String = ExceptionCode.NULL_VALUE.errorCode, message: String = ExceptionCode.NULL_VALUE.errorDescription) :
        ASDKException(code, message)
}
