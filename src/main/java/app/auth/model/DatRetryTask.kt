/*
 * Does one of two jobs chosen by requestType. With 0, it succeeds only while a cellular connection
 * is up; otherwise it fails with NoLteNetworkException. With any other value, it counts calls in
 * params under DAT_RETRY_COUNT and allows one retry when RETRY_DAT_CALL is true.
 */
package app.auth.model

import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.NoLteNetworkException

/**
 * Task that checks if network is active or retries the getDAT call.
 * @param requestType 0 checks the network, any other value handles the retry.
 */
class DatRetryTask(val requestType: Int) : Task() {

    override suspend fun runTask(params: HashMap<String, Any?>, result: Result?): Result {
        return when (requestType) {
            0 -> {
                if (NetworkUtils.isCellularConnected()) {
                    SuccessResult(true)
                } else {
                    ExceptionErrorResult(
                        NoLteNetworkException(
                            ExceptionCode.NO_LTE_NETWORK.errorCode,
                            ExceptionCode.NO_LTE_NETWORK.errorDescription
                        )
                    )
                }
            }
            else -> {
                // Trace: on the first call the count is absent and becomes 1, and 1 < 2 allows a
                // retry. On the second call it becomes 2, which fails with the stored error.
                var retryCount = 1
                if (params["DAT_RETRY_COUNT"] != null) {
                    retryCount = (params["DAT_RETRY_COUNT"] as Int) + 1
                }
                params["DAT_RETRY_COUNT"] = retryCount
                if (retryCount < 2 && params["RETRY_DAT_CALL"] == true) {
                    SuccessResult(true)
                } else {
                    // Precondition: DAT_RESPONSE holds a DatResponse with a non-null
                    // asdkException, or the cast or !! throws.
                    val datResponse = params["DAT_RESPONSE"] as DatResponse
                    ExceptionErrorResult(datResponse.asdkException!!)
                }
            }
        }
    }
}
