/*
 * Base type for task outcomes, whose toString gives a short label for each known subclass and
 * falls back to the default form for any other.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

/**
 * A generic class that holds a value with its loading status.
 * @param <R>
 */
@Keep
abstract class Result {

    override fun toString(): String {
        return when (this) {
            is SuccessResult -> "Success[data=$data]"
            is ErrorResult -> "Error ${this.data}"
            is ExceptionErrorResult -> {
                // An ASDKException is shown through getException(), and any other exception value
                // through its own string form.
                when(val _exception = exception) {
                    is ASDKException -> "Error[ASDKException=[${_exception.getException()}]]"
                    else -> "Error[exception=$_exception]"
                }
            }
            is EmptyResult -> "Loading"
            else -> super.toString()
        }
    }

}
