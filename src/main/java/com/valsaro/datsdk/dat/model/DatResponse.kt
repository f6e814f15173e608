package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.SessionActionData

/**
 * Outcome of a DAT request: the token, or the exception that stopped it, with the REM session
 * actions that the request recorded.
 */
@Keep
data class DatResponse(
    val datToken: String? = null,
    val asdkException: ASDKException? = null,
    val sessionActions: List<SessionActionData>? = null
) : Event() {
    /**
     * True if [datToken] is not null
     */
    val isSuccess: Boolean
        get() = datToken != null
}
