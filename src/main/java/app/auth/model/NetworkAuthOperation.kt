/*
 * Delivers the outcome of a network-auth run to the channel as a single NetworkAuthResponse. The
 * response carries either the token or an exception, plus the session actions gathered in
 * operationData. Crash reporting adds a crash action for everything except NoNetworkException. It
 * then goes through sendResultOnException, so both cases reach the caller the same way.
 */
package app.auth.model

import com.valsaro.commonssdk.Operation
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.NoNetworkException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

/**
 * An operation that sends its NetworkAuth result to the given channel, from where it is
 * forwarded to the caller.
 * @param channel the channel where the operation is to send result.
 */
class NetworkAuthOperation(
    channel: SendChannel<NetworkAuthResponse?>
) : Operation("NetworkAuth Operation", channel) {

    /**
     * Kept so the send methods can use the NetworkAuthResponse-typed channel given to the
     * constructor.
     */
    val sendChannel: SendChannel<NetworkAuthResponse?> = channel

    override suspend fun sendResult(result: Any) {
        // result must be a NetworkAuthToken, or the cast throws before anything is sent.
        val networkAuthResponse =
            NetworkAuthResponse(networkAuthToken = result as NetworkAuthToken, sessionActions = RemTask.getSessionActions(operationData))
        // send suspends while the channel has no room, so this coroutine waits until a receiver
        // takes the response.
        sendChannel.send(networkAuthResponse)
    }

    override suspend fun sendResultOnException(exception: Exception) {
        val networkAuthResponse =
            NetworkAuthResponse(
                asdkException = if (exception is ASDKException) exception else ASDKException(exception.message, exception),
                sessionActions = RemTask.getSessionActions(operationData)
            )
        sendChannel.send(networkAuthResponse)
    }

    override suspend fun sendResultOnCrash(exception: Exception) {
        // A missing network is reported without a crash action. Every other exception gets one
        // added before the same send.
        if (exception is NoNetworkException) {
            sendResultOnException(exception)
        } else {
            RemTask.getSessionActions(operationData).add(CrashSessionAction(exception))
            sendResultOnException(exception)
        }
    }
}
