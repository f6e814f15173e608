package com.valsaro.commonssdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the caught exception wrapped in ExceptionErrorResult
 * @param ex: the caught Throwable, expected to be an Exception
 * */
internal suspend fun FlowCollector<Any?>.emitExceptionResult(
    ex: Throwable
) {
    // The cast throws ClassCastException for an Error or another Throwable that is not an
    // Exception.
    val exceptionResult = ExceptionErrorResult(ex as Exception)
    emit(exceptionResult)
}
