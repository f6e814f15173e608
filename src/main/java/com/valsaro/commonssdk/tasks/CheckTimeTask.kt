package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlin.math.abs
import kotlinx.coroutines.flow.first

/**
 *
 * Checks whether the network time agrees with device time
 *
 * Only when the auto date/time setting is disabled:
 * if the cached/system time and the current time are more than 1 minute apart, the network time is fetched
 * Otherwise no change occurs
 *
 */
@Keep
class CheckTimeTask : Task() {

    companion object {
        /**
         *
         * How much leeway between network time and system time is allowed
         *
         */
        const val ONE_MINUTE = 60000
    }

    override suspend fun runTask(opData: java.util.HashMap<String, Any?>, result: Result?): Result {

        try{
            val networkTime = NetworkTime.getInstance()
            if (networkTime.isAutoDateTimeSettingsDisabled()){
                val savedTime = TimeManagerRepo.currentTime

               // abs makes the check ignore which clock is ahead. For example, 1,070,000 against
               // 1,000,000 gives 70,000, which is over the limit.
               val difference = abs( networkTime.getSystemOrCachedTime() - savedTime)

                // A difference of exactly ONE_MINUTE does not trigger a fetch. The check is
                // strictly greater than.
                if (difference > ONE_MINUTE){
                    //needs to be used in a coroutine scope
                    networkTime.getNetworkTime.first()
                }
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
