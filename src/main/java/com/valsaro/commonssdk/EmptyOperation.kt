/*
 * Operation whose result, exception and crash callbacks do nothing, so everything sent to it is
 * discarded.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import kotlinx.coroutines.channels.Channel

@Keep
class EmptyOperation(name: String, @Suppress("CanBePrimaryConstructorProperty") val channel: Channel<out Any>) : Operation(name, channel) {
    override suspend fun sendResult(result: Any) {

    }

    override suspend fun sendResultOnException(ex: Exception) {

    }

    override suspend fun sendResultOnCrash(ex: Exception) {

    }
}
