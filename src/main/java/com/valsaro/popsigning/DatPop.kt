package com.valsaro.popsigning

import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.security.PrivateKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The flows that PopRequestSigner chains: the token body for a payload, then that body signed
 * into a JWT. A failure is logged and passed on to the collector.
 */
object DatPop {

    @JvmStatic
    fun getBody(payload: PopPayload): Flow<String> = flow { payload.getBody(this) }

    @JvmStatic
    fun generateJwt(body: Flow<String>, key: PrivateKey?, payload: PopPayload): Flow<String> =
        flow { payload.transformGenerateJwt(body, key, this) }.logFailure()

    @JvmStatic
    fun generateJwtBase64(body: Flow<String>, key: PrivateKey?, payload: PopPayload): Flow<String> =
        flow { payload.transformGenerateJwtBase64(body, key, this) }.logFailure()

    private fun Flow<String>.logFailure(): Flow<String> = catch { e ->
        AsdkLog.e(e, "Pop token generation failed")
        throw e
    }
}
