package app.auth.model

import com.valsaro.commonssdk.Operation
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.NoNetworkException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

/**
 * An operation that sends its DAT result to the given channel, from where it is
 * forwarded to the caller.
 * @param transId String that represents an unique Id for the operation.
 * @param channel the channel where the operation is to send result.
 */
open class DatResultOperation(
    transId: String,
    channel: SendChannel<DatResponse>
) : Operation(transId, channel) {

    /**
     * The same channel, typed for sending only.
     */
    val sendChannel: SendChannel<DatResponse> = channel

    override suspend fun sendResult(result: Any) {
        // Any result that is not a String throws ClassCastException.
        val datResponse = DatResponse(datToken = result as String, sessionActions = RemTask.getSessionActions(operationData))
        // Suspends while the channel cannot accept another element.
        sendChannel.send(datResponse)
    }

    override suspend fun sendResultOnException(exception: Exception) {
        // Non-ASDK exceptions are wrapped with their message and cause, so the response always
        // carries an ASDKException.
        val datResponse =
            DatResponse(
                asdkException = if (exception is ASDKException) exception else ASDKException(exception.message, exception),
                sessionActions = RemTask.getSessionActions(operationData)
            )
        sendChannel.send(datResponse)
    }

    override suspend fun sendResultOnCrash(exception: Exception) {
        // A missing network is not recorded as a crash. Other exceptions get a CrashSessionAction
        // before the response is built.
        if (exception is NoNetworkException) {
            sendResultOnException(exception)
        } else {
            RemTask.getSessionActions(operationData).add(CrashSessionAction(exception))
            sendResultOnException(exception)
        }
    }
}
