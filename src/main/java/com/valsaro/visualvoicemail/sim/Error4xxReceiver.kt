/*
 * Lets the app's network code report selected 4xx responses through an explicit,
 * permission-guarded broadcast, and reacts by scheduling a SIT refresh. send4xxBroadcast packs the
 * error code, endpoint, correlation ID and response body into extras under the companion keys, and
 * onReceive reads them back with the same keys. onReceive logs them, then filters by action and
 * error code. For three client error codes it looks up the unique SIT refresh work and asks
 * SitRefreshUseCase to enqueue it unless that work is already running.
 */
package com.valsaro.visualvoicemail.sim

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.usecase.SitRefreshWorker
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.ERROR_GENERAL_CLIENT
import com.valsaro.visualvoicemail.utils.Constants.ERROR_SIT_INVALID
import com.valsaro.visualvoicemail.utils.Constants.ERROR_SIT_MSISDN_MISMATCH
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OpenForTesting
class Error4xxReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Both dependencies come from Koin through lazy inject(), so they are resolved only when
     * onReceive first reaches a matching error code.
     */
    private val workManager: WorkManager by inject()
    private val sitRefreshUseCase: SitRefreshUseCase by inject()

    companion object {
        // The sender sets this action and onReceive compares against it; an intent with any other
        // action is logged and then ignored.
        const val action = "com.valsaro.vvm.application.action.ERROR_4XX"
        const val extrasErrorCode =
            "com.valsaro.vvm.application.action.EXTRAS_ERROR_CODE"
        const val extrasEndPoint = "com.valsaro.vvm.application.action.EXTRAS_ENDPOINT"
        const val extrasCorrelationId =
            "com.valsaro.vvm.application.action.EXTRAS_CORRELATION_ID"
        const val extrasResponseBody =
            "com.valsaro.vvm.application.action.EXTRAS_RESPONSE_BODY"
        // Passed to sendBroadcast, so the intent reaches only receivers whose app holds this
        // permission.
        const val receiverPermission: String =
            "com.valsaro.vvm.application.permission.ERROR_RECEIVER"

        fun send4xxBroadcast(
            context: Context,
            errorCode: Int,
            endpoint: String,
            correlationId: String,
            responseBody: String
        ) {
            // setClass makes the intent explicit, naming this receiver in the sending context's
            // package rather than relying on action matching alone.
            val intent = Intent(action).setClass(
                context,
                Error4xxReceiver::class.java
            )

            intent.putExtra(extrasErrorCode, errorCode)
            intent.putExtra(extrasEndPoint, endpoint)
            intent.putExtra(extrasCorrelationId, correlationId)
            intent.putExtra(extrasResponseBody, responseBody)
            context.sendBroadcast(intent, receiverPermission)
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        // Logging happens before the action check, so every delivery is recorded; with a null
        // intent or no extras the values log as null, while a bundle lacking only the error code
        // logs it as 0.
        Timber.tag("Error4xxReceiver").i(
            "onReceive",
            Jargs.int("extras", intent?.extras?.getInt(extrasErrorCode)),
            Jargs.string("endpoint", intent?.extras?.getString(extrasEndPoint)),
            Jargs.string("Correlation-ID", intent?.extras?.getString(extrasCorrelationId)),
            Jargs.string("Response-Body", intent?.extras?.getString(extrasResponseBody)),
        )
        if (intent?.action != action) {
            return
        }

        // An absent error code yields -1 here rather than the 0 seen in the log above.
        val errorCode = intent.getIntExtra(extrasErrorCode, -1)
        if (errorCode == ERROR_GENERAL_CLIENT || errorCode == ERROR_SIT_INVALID || errorCode == ERROR_SIT_MSISDN_MISMATCH) {
            Timber.tag("Error4xxReceiver").d("4xx error received", Jargs.int("errorCode", errorCode))
            // returns a Future
            val workInfosFuture = workManager.getWorkInfosForUniqueWork(SitRefreshWorker.SIT_REFRESH_WORKER_TAG)
            Timber.tag("Error4xxReceiver").d("workerInfo size=${workInfosFuture.get().size}")
            // Only the first WorkInfo is checked; an empty list gives null, which leads to
            // enqueueing.
            val workInfo = workInfosFuture.get().firstOrNull()
            Timber.tag("Error4xxReceiver").d("workerInfo state=${workInfo?.state}")
            // Only RUNNING skips. ENQUEUED, BLOCKED or finished work, or no SIT refresh work
            // at all (null), still enqueues a SIT refresh.
            if (workInfo?.state == WorkInfo.State.RUNNING) {
                // work already running, so no op
                return
            } else {
                sitRefreshUseCase.enqueueSitRefreshWork()
            }
        }
    }
}
