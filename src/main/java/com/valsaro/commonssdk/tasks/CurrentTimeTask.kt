package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.coroutines.flow.first

/**
 *
 * Checks to see if system defaults have been disabled
 *
 * If the auto date/time is disabled then the system or network time is requested
 * If auto date/time is enabled then nothing is done
 *
 */
@Keep
class CurrentTimeTask : Task() {

    override suspend fun runTask(opData: java.util.HashMap<String, Any?>, result: Result?): Result {

        try{
            val networkTime = NetworkTime.getInstance()
            // With auto date/time enabled this task does nothing and still succeeds.
            if (networkTime.isAutoDateTimeSettingsDisabled()){
                //needs to be used in a coroutine scope
                networkTime.getSystemOrNetworkTime().first()
            }
        }catch (e: ASDKException){
            return ExceptionErrorResult(e)
        }

        return try{
            SuccessResult(true)
        }catch (e: ASDKException){
            return ExceptionErrorResult(e)
        }
    }
}
