package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.SessionActionData

/**
 * Wraps the NetworkAuthToken, the exception if one occurred, and the corresponding SessionActionData.
 */
@Keep
data class NetworkAuthResponse(
                                val networkAuthToken: NetworkAuthToken? = null,
                                val asdkException: ASDKException? = null,
                                val sessionActions: List<SessionActionData>? = null
) : Event() {
    /**
     * True if [networkAuthToken] is not null
     */
    fun isSuccess() = networkAuthToken != null
}
