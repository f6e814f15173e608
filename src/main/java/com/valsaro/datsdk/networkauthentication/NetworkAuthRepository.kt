/*
 * Runs one queued network authentication, returns the first response it produces, and then reports
 * it in the background. getNetworkAuthenticationToken opens a callbackFlow and passes the flow's
 * channel to networkAuthFlow. networkAuthFlow wraps that channel in a NetworkAuthOperation and
 * queues the operation on the shared AuthProcessor. Whatever response is sent on that channel
 * first becomes the result, including an error response from a rejected addOperation. The
 * operation is kept in a Ref, so once the response is known, storeNetworkAuthResponse can read the
 * AKA DAT stored on it and send the REM report after the method has returned.
 */
package com.valsaro.datsdk.networkauthentication

import app.auth.model.AuthProcessor
import app.auth.model.NetworkAuthOperation
import app.auth.model.NetworkAuthRunTimeData
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.valsaro.commonssdk.Task
import com.valsaro.datsdk.networkauthentication.tasks.GetAKADatTask
import com.valsaro.datsdk.networkauthentication.tasks.NetworkAuthCodeTask
import com.valsaro.datsdk.networkauthentication.tasks.NetworkTokenTask
import com.valsaro.remreporting.RemService
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * authConfig supplies both the REM report's OAuth params and the configuration given to each of
 * the three tasks.
 */
class NetworkAuthRepository(
    private val authConfig: NetworkAuthRunTimeData,
    private val defaultClientID: String
) {

    suspend fun getNetworkAuthenticationToken(): NetworkAuthResponse {
        val remReport = RemReport(
            FlowTypes.NETWORK_AUTH_FLOW.flowType,
            "network_auth",
            authParams = authConfig.networkAuthConfig.oauthParams
        )
        // Holds the operation created inside the flow builder so it can still be read after the
        // flow has finished; it stays null until networkAuthFlow assigns it.
        val result = Ref.ObjectRef<NetworkAuthOperation?>()
        val flow = callbackFlow<NetworkAuthResponse?> {
            networkAuthFlow(result, this)
            // Keeps the producer open until first() cancels the flow after one element;
            // callbackFlow fails if its block returns without suspending here.
            awaitClose()
        }
        // first() suspends until a response is sent on the channel, then cancels the flow.
        val response = flow.first() as NetworkAuthResponse
        // Because a new IO scope is used, the report is sent after this method has returned and is
        // not cancelled along with the caller.
        CoroutineScope(Dispatchers.IO).launch {
            storeNetworkAuthResponse(result, response, remReport)
        }
        return response
    }

    suspend fun addOperation(
        networkAuthOperation: NetworkAuthOperation,
        resultChannel: SendChannel<NetworkAuthResponse?>
    ) {
        try {
            // Any Exception from the processor becomes an error response on the same channel, so
            // the waiting first() still resumes.
            AuthProcessor.INSTANCE.addOperation(networkAuthOperation)
        } catch (ex: Exception) {
            // The processor rejects operations once its queue is full
            val response = NetworkAuthResponse(
                asdkException = ASDKException(
                    "Too many Request, can accept only ${AuthProcessor.INSTANCE.defaultQueueSize} requests at a time",
                    ex
                )
            )
            resultChannel.send(response)
        }
    }

    /**
     * Queues the network authentication: an AKA DAT for the client, the authorization code for
     * this device (API_NETWORK_DEVICE_AUTH), then the token for that code (API_NETWORK_TOKEN).
     */
    private suspend fun networkAuthFlow(
        result: Ref.ObjectRef<NetworkAuthOperation?>,
        channel: ProducerScope<NetworkAuthResponse?>
    ) {
        val tokenTask: Task = NetworkTokenTask(authConfig)
        // The tasks are built from last to first, so each successTask already exists when it is
        // assigned.
        val codeTask: Task = NetworkAuthCodeTask(authConfig).apply { successTask = tokenTask }
        val operation = NetworkAuthOperation(channel).apply {
            currentTask = GetAKADatTask(authConfig).apply { successTask = codeTask }
        }
        // The operation is stored before queueing, so even a rejected operation leaves its
        // reference for the report step.
        result.element = operation
        addOperation(operation, channel)
    }

    /**
     * Completes the REM report with the session actions of the request and sends it with the AKA
     * DAT that the request used.
     */
    private fun storeNetworkAuthResponse(
        result: Ref.ObjectRef<NetworkAuthOperation?>,
        response: NetworkAuthResponse,
        remReport: RemReport
    ) {
        // A null sessionActions list is reported as empty.
        remReport.prepareRemReport(response.sessionActions.orEmpty())
        // This is null when no operation was stored or no "aka_dat_string" entry was set; a
        // non-String value there would throw ClassCastException.
        val akaDat = result.element?.operationData?.get("aka_dat_string") as String?
        RemService.sendRemReports(remReport, akaDat)
    }
}
