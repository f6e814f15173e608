/*
 * Wraps any exception under code "4001", with a default message when none is given.
 */
package com.valsaro.exceptionhandlersdk.exception

class SDKSystemException(
    exception: Exception?,
    message: String? = "An error has occurred"
) : ASDKException(message, exception)
