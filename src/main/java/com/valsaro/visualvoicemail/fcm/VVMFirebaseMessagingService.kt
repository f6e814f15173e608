/*
 * Receives Firebase Cloud Messaging push messages and push-token refreshes, and passes both to an
 * injected handler in coroutines so the callbacks return at once. The metric counter and the
 * handler are resolved lazily through Koin. Each message is logged field by field, then handled in
 * a coroutine on the service scope. New tokens are handed to the handler on the IO dispatcher so
 * it can start its registration worker.
 */
package com.valsaro.visualvoicemail.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.job

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VVMFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    
    private val metricOperations: MetricOperations by inject()
    private val vvmFirebaseMessagingHandler: VVMFirebaseMessagingHandler by inject()
    
    /**
     * Every launch from this service shares this one Job, and work runs on the main thread unless
     * the dispatcher is overridden.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())
    
    override fun onDestroy() {
        super.onDestroy()
        // Firebase stops the service as soon as onMessageReceived or onNewToken returns, so the
        // scope is not cancelled here: the work they launched must still finish.
        serviceScope.launch {
            try {
                // coroutineContext.job here is the job of the coroutine just launched, so the wait
                // targets that coroutine rather than the scope's Job.
                coroutineContext.job.cancelAndJoin()
            } catch (e: CancellationException) {
                Timber.tag("FirebaseMessagingService").d("job has been already cancelled or completed")
            }
        }
    }
    
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag("FirebaseMessagingService").d(
            "Message Received.",
            Jargs.type(
                "remoteMessage.messageId",
                remoteMessage.messageId
            ),
            Jargs.type(
                "remoteMessage.messageType",
                remoteMessage.messageType
            ),
            Jargs.type(
                "remoteMessage.to",
                remoteMessage.to
            ),
            Jargs.type(
                "remoteMessage.from",
                remoteMessage.from
            ),
            Jargs.type(
                "remoteMessage.data",
                remoteMessage.data
            )
        )
        // launch returns immediately, so onMessageReceived does not wait for the handler.
        serviceScope.launch {
            try {
                vvmFirebaseMessagingHandler.handleMessageReceived(remoteMessage)
                // The counter rises only when handleMessageReceived returns without throwing.
                metricOperations.incrementMetricCounter("pushNotification")
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not logged as a handling failure by the catch
                // below.
                throw e
            } catch (e: Exception) {
                Timber.tag("FirebaseMessagingService").d("message handling failed")
            }
        }
    }

    override fun onNewToken(newToken: String) {
        // Only a hash of the token is logged, never its text.
        Timber.tag("FirebaseMessagingService").i(
            "New token received.", Jargs.hashString("push-token", newToken)
        )
        serviceScope.launch(Dispatchers.IO) {
            vvmFirebaseMessagingHandler.invokeRegisterPushTokenWorker(newToken)
        }
    }
}
