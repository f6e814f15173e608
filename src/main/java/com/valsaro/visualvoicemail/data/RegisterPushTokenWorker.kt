/*
 * Background job that reads a push token and a subscription id from its input data and registers
 * the token through the injected SecurityBinding, always passing "vvm" as the second argument. A
 * missing or empty token, or a zero id, ends the job as failed without any call. An unsuccessful
 * registration asks WorkManager to retry, and a successful one finishes it.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.auth.SecurityBinding
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterPushTokenWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    companion object {
        const val REGISTER_PUSH_TOKEN_WORKER_TAG = "REGISTER_PUSH_TOKEN_WORKER_TAG"
    }

    private val securityBinding: SecurityBinding by inject()

    override suspend fun doWork(): Result {

        val token = inputData.getString("token")
        val subId = inputData.getInt("subId", 0)

        // A zero id also covers an absent "subId" key, because 0 is the default used when reading
        // it.
        return if (token.isNullOrEmpty() || subId == 0) {
            Result.failure()
        } else {
            val isSuccessful = securityBinding.registerPushToken(token, "vvm", subId)
            if (isSuccessful.isSuccessful) {
                Timber.tag("RegisterPushTokenWorker")
                    .d("push-token registration success.", Jargs.hashString("push-token", token))
                Result.success()
            } else {
                Timber.tag("RegisterPushTokenWorker")
                    .e("tagRegisterPushTokenWorker failed.", Jargs.bool("willRetry", true))
                Result.retry()
            }
        }
    }
}
