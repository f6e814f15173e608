/*
 * Downloads the greeting audio payload in the background through WorkManager and reports its
 * progress in two places: a sync-state row in the database and the worker's progress data. The
 * companion's enqueue function builds a one-time request that needs a network connection, can
 * attach an observer, and enqueues the request as unique work. doWork then marks the sync as
 * Syncing, calls the download and marks it Complete or Error. On error, the result code decides
 * between retry and failure.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.timber.Timber
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GreetingAudioPayloadWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), KoinComponent {

    /**
     * Koin resolves both dependencies lazily, on first use inside doWork.
     */
    val greetingsManager: GreetingsManager by inject()
    val dataRepository: DataRepository by inject()

    override suspend fun doWork(): Result {
        Timber.tag("GreetingAudioPayloadWorker").d("GreetingAudioPayloadWorker started")

        // Read status in the DB
        val currentSyncState: SyncState? = dataRepository.getSyncStateByType(SyncState.SyncType.GreetingAudioPayloadSync.value)
        // If no row exists for this sync type, every database update is skipped, but setProgress
        // still reports each state.
        currentSyncState?.let {
            dataRepository.updateSyncState(it.copy(status = SyncState.Status.Syncing.value))
        }
        // Update current state(both DB and LiveData of Work manager) to "Syncing"
        setProgress(workDataOf(WorkProgress to SyncState.Status.Syncing.value))

        val syncResult = greetingsManager.downloadGreetingAudioPayload()

        if (syncResult.status == ApiResult.Status.SUCCESS) {
            currentSyncState?.let {
                // lastSyncTime is stamped in UTC, and only on success.
                dataRepository.updateSyncState(it.copy(status = SyncState.Status.Complete.value, lastSyncTime = OffsetDateTime.now(ZoneOffset.UTC)))
            }
            setProgress(workDataOf(WorkProgress to SyncState.Status.Complete.value))
            return Result.success()
        }

        // put error state in the DB and assign sync state to "error".
        currentSyncState?.let {
            dataRepository.updateSyncState(it.copy(status = SyncState.Status.Error.value))
        }
        setProgress(workDataOf(WorkProgress to SyncState.Status.Error.value))

        // In error case determine what is the reason for the failure.
        when (syncResult.code) {
            // The broadcast runs and then falls through to Result.failure(), so a storage error is
            // never retried.
            ApiResult.ErrorCodes.StorageError.value -> {
                // send broadcast intent to handle low/full storage.
                StorageFullReceiver.sendSqliteFullBroadcast(applicationContext)
            }
            // A retry hands rescheduling to WorkManager, which uses the backoff criteria set at
            // enqueue time.
            ApiResult.ErrorCodes.NoInternet.value, 504, 598, 599 -> {
                return Result.retry()
            }
        }
        // Any code not matched above also ends as failure.
        return Result.failure()
    }

    companion object {
        /**
         * Observers read this key from WorkInfo progress to get the current status string.
         */
        const val WorkProgress = "WorkProgress"
        const val GREETING_AUDIOPAYLOAD_SYNC_WORKER_TAG = "GREETING_AUDIOPAYLOAD_SYNC_WORKER_TAG"

        fun enqueueAudioPayloadSyncWork(context: Context, lifecycleOwner: LifecycleOwner? = null, observer: Observer<in WorkInfo?>? = null) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(GreetingAudioPayloadWorker::class.java)
                .addTag(GREETING_AUDIOPAYLOAD_SYNC_WORKER_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            val workManager = WorkManager.getInstance(context)
            // The observer is attached before enqueueing so that no state change is missed, and it
            // is attached only when both the owner and the observer are given.
            if (lifecycleOwner != null && observer != null)
                workManager.getWorkInfoByIdLiveData(workRequest.id).observe(lifecycleOwner, observer)

            // REPLACE cancels any pending or running sync with the same name, so only the newest
            // request runs.
            workManager.enqueueUniqueWork(
                GREETING_AUDIOPAYLOAD_SYNC_WORKER_TAG,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
