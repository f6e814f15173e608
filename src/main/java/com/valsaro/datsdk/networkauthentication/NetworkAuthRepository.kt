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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NetworkAuthRepository(
    private val authConfig: NetworkAuthRunTimeData,
    private val defaultClientID: String
) {

    suspend fun getNetworkAuthenticationToken(): NetworkAuthResponse {
        val remReport = RemReport(
            FlowTypes.NETWORK_AUTH_FLOW.flowType,
            "network_auth",
            oauthParams = authConfig.networkAuthConfig.oauthParams
        )
        // Filled in by networkAuthFlow so the store step can read the operation; may still be
        // null.
        val result = Ref.ObjectRef<NetworkAuthOperation?>()
        val flow = channelFlow<NetworkAuthResponse?> {
            authConfig.networkAuthExecuteClient.networkAuthFlow(result, remReport, this@NetworkAuthRepository, this)
        }
        // first() cancels the flow after one value; a null emission fails this cast.
        val response = flow.first() as NetworkAuthResponse
        // Storing runs detached on IO; the caller gets the response without waiting, and store
        // failures never reach it.
        CoroutineScope(Dispatchers.IO).launch {
            storeNetworkAuthResponse(result, this@NetworkAuthRepository, response, remReport)
        }
        return response
    }

    suspend fun addOperation(
        networkAuthOperation: NetworkAuthOperation,
        resultChannel: Channel<NetworkAuthResponse>
    ) {
        try {
            AuthProcessor.processor.addOperation(networkAuthOperation)
        } catch (ex: Exception) {
            // The processor rejects operations once its queue is full
            val response = NetworkAuthResponse(
                error = ASDKException(
                    "Too many Request, can accept only ${AuthProcessor.processor.defaultQueueSize} requests at a time",
                    ex
                )
            )
            // A rejected operation is reported to the waiting caller through the channel, not
            // thrown.
            resultChannel.send(response)
        }
    }

}
