package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.ErrorResult
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.Task
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.RetryFailedException

/**
 *
 * Retry to modify the results of a task
 *
 * NetworkRetryTask assumes a set of tasks are added after NetworkRetryTask
 * After retryCount tries have been reached, the task fails and
 * then the result is read out of NetworkRetryTask.RETRY_FAILED_RESULT in opData
 * If NetworkRetryTask.RETRY_FAILED_RESULT is null or not an Event, a CustomException.RetryFailedException will be returned
 *
 * Calling method has to add NetworkRetryTask.RETRY_FAILED_RESULT to the map and
 * all tasks in the chain must agree on what this key represents
 *
 * If retryCount is not given, DEFAULT_RETRY_COUNT will be used as the set number of retries
 *
 *
 */
@Keep
class NetworkRetryTask(val opData: HashMap<String, Any>, retryCount: Int = DEFAULT_RETRY_COUNT) : Task() {
    /**
     * Counts the successful passes and is never reset here. With retryCount 2, runs one and two
     * succeed and every later run fails.
     */
    var tries = 0
    private val retryCount: Int = retryCount

    @Keep
    companion object {
        const val RETRY_COUNT_KEY = "RETRY_COUNT"
        const val RETRY_FAILED_RESULT = "RetryFailedResult"
        const val DEFAULT_RETRY_COUNT = 2
    }

    init {
        // Writes to the constructor's map. runTask reads its own opData parameter, which shadows
        // this property.
        opData[RETRY_COUNT_KEY] = retryCount
    }

    override suspend fun runTask(opData: java.util.HashMap<String, Any?>, result: Result?): Result {
        if(tries<retryCount){
            tries +=1
            return SuccessResult(true)
        }else{
            val userSetErrorResult = opData[RETRY_FAILED_RESULT]

            // Only an Event stored under RETRY_FAILED_RESULT is used. A missing value or any other
            // type gives RetryFailedException.
            val failResult =  if (userSetErrorResult != null && userSetErrorResult is Event){
                ErrorResult(userSetErrorResult)
            }else{
               ExceptionErrorResult(RetryFailedException())
            }
            return failResult
        }
    }
}
