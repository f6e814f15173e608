package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper

/**
 *
 * Checks to ensure that the network is available.
 *
 * If the network is available, then true is returned as part of SuccessResult
 * If network is not available, then no network exception is returned as part of ExceptionErrorResult
 *
 */
@Keep
class CheckNetworkTask : Task() {

    /**
     * Failure is returned as an ExceptionErrorResult, never thrown, so the chain can read it like
     * any other result.
     */
    override suspend fun runTask(opData: java.util.HashMap<String, Any?>, result: Result?): Result {

        if (!NetworkUtils.isNetworkAvailable()) {
            // The no-network case is reported before the error result is built and returned.
            ExceptionHelper.getInstance()
            return ExceptionErrorResult(ExceptionHelper.getInstance().createException(
                ExceptionCode.NO_NETWORK,
                ExceptionCode.NO_NETWORK.errorDescription
            ))

        } else {
            return SuccessResult(true)
        }
    }
}
