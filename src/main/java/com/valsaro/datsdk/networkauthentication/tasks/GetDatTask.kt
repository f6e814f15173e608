package com.valsaro.datsdk.networkauthentication.tasks

import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.RemTask

internal class GetDatTask(
    private val environment: String,
    private val transId: String,
    private val defaultClientID: String
) : RemTask() {

    /**
     * This method retrieves the Network DAT
     * @param hashMap A map to hold key-value pairs that are processed and added to REM
     * before the next task
     * @param nextResult A carry over result to be passed to the next task
     * @return Result A result object that contains a success result with the network DAT or
     * an error result with the exception
     */
    override suspend fun runTask(hashMap: HashMap<String, Any?>, nextResult: Result?): Result {
        // A new DatAgent is built on each run. Environment.valueOf throws if the environment
        // string names no constant.
        val datAgent = DatAgent(defaultClientID, Environment.valueOf(environment), transId)
        val result = datAgent.getDat()
        val returnResult: Result = if (result.isSuccess) {
            val datString = result.datToken!!
            // It is stored as dat_string for GetDasNetworkAuth, which sends it as the
            // authorization header.
            hashMap["dat_string"] = datString
            SuccessResult(datString)
        } else {
            ExceptionErrorResult(result.asdkException ?: ASDKException("Couldn't get DAT"))
        }
        // Session actions are reported on failure too.
        result.sessionActions?.let { addSessionActions(it, hashMap) }
        return returnResult
    }
}
