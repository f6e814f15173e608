/*
 * Runs push-notification handling as a WorkManager coroutine job. The worker's input data and the
 * Koin-injected repository are passed to the injected messaging handler, and the outcome becomes
 * success, a retry or a final failure. Attempts are capped, so a failing notification is not
 * retried without end.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.fcm.VVMFirebaseMessagingHandler
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushNotificationWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val dataRepository: DataRepository by inject()
    private val messagingHandler: VVMFirebaseMessagingHandler by inject()

    companion object {
        const val PNS_WORKER_TAG = "PNS_WORKER_TAG"
    }

    private val tag = "PushNotificationWorker"

    override suspend fun doWork(): Result {
        Timber.tag(tag).v("Push notification worker started.", Jargs.int("runAttemptCount", runAttemptCount))
        // runAttemptCount starts at 0, so attempts 0 and 1 reach the handler and the third run
        // (count 2) fails without trying again.
        if (runAttemptCount > 1) {
            Timber.tag(tag).v("Push notification worker failed.", Jargs.bool("willRetry", false))
            return Result.failure()
        }

        return try {
            messagingHandler.handleNotification(inputData, dataRepository)
            Timber.tag(tag).v("Push notification worker success.")
            Result.success()
        } catch (e: Exception) {
            // Any failure while handling the notification schedules a retry
            Timber.tag(tag).e("Push notification worker failed.", Jargs.bool("willRetry", true), Jargs.exception("exception", e))
            Result.Retry()
        }
    }
}
