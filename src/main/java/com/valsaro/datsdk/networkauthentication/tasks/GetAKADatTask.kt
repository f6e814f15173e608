package com.valsaro.datsdk.networkauthentication.tasks

import app.auth.model.NetworkAuthRunTimeData
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.datsdk.dat.DatAgentInternal
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.RemTask

internal class GetAKADatTask(private val runTimeData: NetworkAuthRunTimeData) : RemTask() {
    /**
     * This method gets the AKA DAT
     * @param hashMap A map to hold key-value pairs that are processed and added to REM
     * before the next task
     * @param nextResult A carry over result to be passed to the next task
     * @return Result A result object that contains a success result with the AKA DAT or
     * an error result with the exception
     */
    override suspend fun runTask(hashMap: HashMap<String, Any?>, nextResult: Result?): Result {
        val clientId = runTimeData.networkAuthConfig.clientId
        val datAgentInternal = DatAgentInternal(
            clientId = clientId,
            environment = Environment.valueOf(runTimeData.environment),
            transId = runTimeData.transId
        )

        // This is the inverse of useCurrentDat: a new AKA DAT is forced unless the config asks to
        // reuse the current one.
        val forceRefresh = runTimeData.networkAuthConfig.useCurrentDat.not()
        val result = datAgentInternal.getAKADatForNetworkAuth(
            clientId = clientId,
            forceFetch = forceRefresh
        )
        val returnResult: Result = if (result.isSuccess) {
            // A successful result is expected to carry a token; the !! throws if it doesn't.
            val akaDat = result.datToken!!
            hashMap["aka_dat_string"] = akaDat
            SuccessResult(akaDat)
        } else {
            // A generic exception is used when the failed result carries none.
            ExceptionErrorResult(result.asdkException ?: ASDKException("Couldn't get AKA DAT"))
        }
        // Session actions are reported on failure as well as on success.
        result.sessionActions?.let { addSessionActions(it, hashMap) }
        return returnResult
    }

}
