/*
 * Wraps an optional IOException in the SDK base exception, with a default message.
 */
package com.valsaro.exceptionhandlersdk.exception.io

import com.valsaro.exceptionhandlersdk.exception.ASDKException

import java.io.IOException

class SDKIOException(exception: IOException?,
                     message: String? = "An error has occurred") :
    ASDKException(message, exception)
