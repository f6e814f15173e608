/*
 * A unit of work in a chain. runTask receives the operation's shared data map and the previous
 * Result and returns a new Result. successTask and failedTask hold the tasks that may follow.
 * sendResult pushes events into channel, which must be assigned first.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.channels.SendChannel

@Keep
abstract class Task(
    var successTask: Task? = null,
    var failedTask: Task? = null
) {

    @Throws(
        CustomException.TimeNotAvailableException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract suspend fun runTask(opData: HashMap<String,Any?>, result: Result?): Result?
    val name: String = this::class.java.simpleName

    /**
     * lateinit: sendResult throws UninitializedPropertyAccessException until this is assigned.
     */
    lateinit var channel: SendChannel<Event>

    suspend fun sendResult(event: Event) {
        channel.send(event)
    }
}
