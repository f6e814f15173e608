/*
 * Runs as a task that checks the device clock when automatic date/time is off. It compares the
 * system or cached time with the issued-at time of a token string passed in by the previous task.
 * A gap over thirty minutes fetches network time and marks the system time as incorrect. A
 * non-null previous result is always returned unchanged.
 */
package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep

import app.auth.TokenExpiryChecker
import app.auth.model.RunTimeData

import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remreporting.RemTask

import kotlinx.coroutines.flow.first

@Keep
class VerifyTimeTask(private val runTimeData: RunTimeData) : RemTask(){

    companion object {
        /**
         * Thirty minutes in milliseconds, the same unit as both compared times.
         */
        const val THIRTY_MINS = 1_800_000L
    }

    override suspend fun runTask(opData: HashMap<String,Any?>, previousResult: Result? ):Result? {
        val networkTime = NetworkTime.getInstance()
        // The check runs only when auto time is off and the previous step succeeded with data.
        if(networkTime.isAutoDateTimeSettingsDisabled() && previousResult != null && previousResult is SuccessResult && previousResult?.data != null){
            try {
                val asdkTime = networkTime.getSystemOrCachedTime()
                val datStr = previousResult?.data

                if(datStr is String) {
                    AsdkLog.d("VerifyTimeTask: DAT isExpired: ${TokenExpiryChecker.isExpired(datStr)}")
                    //create JWT
                    val datJWT = JWT.createJWT(datStr)
                    //get iat from DAT
                    val datTime = datJWT.iat * 1000L
                    // abs counts skew in either direction. For example, iat 1,000 s gives
                    // 1,000,000 ms; a device time of 3,000,000 gives a diff of 2,000,000, which is
                    // over the limit.
                    val diff = Math.abs(datTime - asdkTime)
                    AsdkLog.d("VerifyTimeTask: ASDK time: $asdkTime DAT time: $datTime diff: $diff")
                    if (diff > THIRTY_MINS) {
                        networkTime.getNetworkTime.first()
                        NetworkTime.getInstance().setSystemTimeIsIncorrect(asdkTime, datTime)
                    }
                }
            } catch (e: Exception) {
                // On any failure, still refresh the network time
                networkTime.getNetworkTime.first()
            }
        }
        // With no prior result, a server error is returned instead of null.
        return if(previousResult != null) previousResult else ExceptionErrorResult(CustomException.TMOErrorServerError())
    }

}
