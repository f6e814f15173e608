/*
 * Syncs greetings in the background through WorkManager and records progress in a SyncState row
 * for the greetings sync type. doWork first marks that row Syncing, then calls
 * GreetingsManager.syncAllGreetings and turns the ApiResult status into Complete or Error on the
 * row. It also maps the status to a WorkManager success, failure or retry. After a successful
 * sync, greetings with pending audio cause a second SyncState row, for audio payload sync, to be
 * set to Pending. The companion functions enqueue the worker as unique work under one shared tag,
 * with an optional flag that marks a manual refresh.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.HttpURLConnection
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

/**
 * Koin supplies both dependencies lazily, so the first access to each property inside doWork
 * resolves it from the Koin container.
 */
class GreetingSyncWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), KoinComponent {
    val greetingsManager: GreetingsManager by inject()

    val dataRepository: DataRepository by inject()

    override suspend fun doWork(): Result {
        // Holds the stored state as read; a newly inserted state is not kept here.
        val syncState = dataRepository.getSyncStateByType(SyncState.SyncType.GreetingsSync.value)

        if (syncState == null) {
            dataRepository.insertSyncState(SyncState(syncType = SyncState.SyncType.GreetingsSync.value, status = SyncState.Status.Syncing.value))
        } else {
            dataRepository.updateSyncState(syncState.copy(status = SyncState.Status.Syncing.value))
        }
        // On a first run the row was only just inserted, so it is read back to give later updates
        // a stored row to target; if that read still returns null, every later update on
        // currentSyncState is skipped by its ?.let.
        val currentSyncState = syncState ?: dataRepository.getSyncStateByType(SyncState.SyncType.GreetingsSync.value)

        val result = greetingsManager.syncAllGreetings()

        // Observers read the ApiResult status under "ApiResultStatus" on success and failure;
        // Result.retry() carries no output data.
        val outputData = Data.Builder()
            .put("ApiResultStatus", result.status.value)
            .build()

        when (result.status) {
            ApiResult.Status.SUCCESS -> currentSyncState?.let {
                dataRepository.updateSyncState(it.copy(status = SyncState.Status.Complete.value, lastSyncTime = OffsetDateTime.now(ZoneOffset.UTC)))
            }

            ApiResult.Status.ERROR -> {
                // This branches on the first read, not on currentSyncState, so null here means no
                // greetings sync row existed before this run and stricter retry rules apply.
                when (syncState) {
                    null -> {
                        currentSyncState?.let {
                            dataRepository.updateSyncState(it.copy(status = SyncState.Status.Error.value))
                        }
                        // A storage error fails at once, even for scheduled work, because a retry
                        // would hit the same full storage.
                        if (result.code == ApiResult.ErrorCodes.StorageError.value) {
                            // Check for phone storage full.
                            StorageFullReceiver.sendSqliteFullBroadcast(applicationContext)
                            return Result.failure(outputData)
                        }

                        // Timeout codes are retried unless the sync was a manual refresh.
                        return if (result.code in listOf(HttpURLConnection.HTTP_GATEWAY_TIMEOUT, 598, 599)) {
                            if (inputData.getBoolean("isManualRefresh", false)) {
                                Result.failure(outputData)
                            } else {
                                Result.retry()
                            }
                        } else {
                            Result.failure(outputData)
                        }
                    }

                    else -> {
                        // Mark state as error.
                        dataRepository.updateSyncState(syncState.copy(status = SyncState.Status.Error.value))

                        if (result.code == ApiResult.ErrorCodes.StorageError.value) {
                            // Check for phone storage full.
                            StorageFullReceiver.sendSqliteFullBroadcast(applicationContext)
                            return Result.failure(outputData)
                        }

                        // With an existing row, any non-storage error is retried unless the run is
                        // a manual refresh, which fails so its observer gets a final result.
                        return if (inputData.getBoolean("isManualRefresh", false)) {
                            Result.failure(outputData)
                        } else {
                            Result.retry()
                        }
                    }
                }
            }

            // A lost connection marks the row Error and follows the same manual-refresh rule as
            // the errors above.
            ApiResult.Status.NoNetworkConnection -> {
                currentSyncState?.let {
                    dataRepository.updateSyncState(it.copy(status = SyncState.Status.Error.value))
                }
                return if (inputData.getBoolean("isManualRefresh", false)) {
                    Result.failure(outputData)
                } else {
                    Result.retry()
                }
            }
        }

        // Check if greeting audio needs to be synced.
        val pendingAudioGreetings = dataRepository.getGreetingsWithPendingAudio()
        // Both null and an empty list end the run here with success.
        if (pendingAudioGreetings.isNullOrEmpty()) {
            return Result.success(outputData)
        }

        // This row is only marked Pending here and nothing is uploaded in this worker. A Syncing
        // status is left alone so an upload in progress is not reset, while Complete or Error
        // becomes Pending.
        var audioSyncState = dataRepository.getSyncStateByType(SyncState.SyncType.GreetingAudioPayloadSync.value)
        if (audioSyncState == null) {
            audioSyncState = SyncState(syncType = SyncState.SyncType.GreetingAudioPayloadSync.value, status = SyncState.Status.Pending.value)
            dataRepository.insertSyncState(audioSyncState)
        } else {
            if (audioSyncState.status != SyncState.Status.Pending.value &&
                audioSyncState.status != SyncState.Status.Syncing.value
            ) {
                audioSyncState = audioSyncState.copy(status = SyncState.Status.Pending.value)
                dataRepository.updateSyncState(audioSyncState)
            }
        }
        return Result.success(outputData)
    }

    companion object {
        private const val GREETING_SYNC_WORKER_TAG = "GREETING_SYNC_WORKER_TAG"

        /**
         * KEEP drops this request if greeting work with the same unique name is already queued or
         * running. No input data is set, so doWork treats the run as not manual and retries on
         * errors.
         */
        fun enqueueGreetingSyncWork(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Exponential backoff starts at the WorkManager minimum delay and doubles on each
            // retry.
            val work = OneTimeWorkRequest.Builder(GreetingSyncWorker::class.java)
                .addTag(GREETING_SYNC_WORKER_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(GREETING_SYNC_WORKER_TAG, ExistingWorkPolicy.KEEP, work)
        }

        /**
         * A manual refresh drops the network constraint, so the work starts at once and no
         * connection gives a failure the caller can observe, not a silent wait.
         */
        fun enqueueGreetingSyncWork(
            context: Context,
            owner: LifecycleOwner,
            observer: Observer<in WorkInfo?>,
            isManualRefresh: Boolean = false
        ) {
            val constraints = Constraints.Builder()
                .apply { if (!isManualRefresh) setRequiredNetworkType(NetworkType.CONNECTED) }
                .build()

            // Despite its name this is the request's input data; doWork reads the flag back under
            // the same "isManualRefresh" key.
            val outputData = Data.Builder()
                .putBoolean("isManualRefresh", isManualRefresh)
                .build()

            val work = OneTimeWorkRequest.Builder(GreetingSyncWorker::class.java)
                .addTag(GREETING_SYNC_WORKER_TAG)
                .setInputData(outputData)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            val workManager = WorkManager.getInstance(context)
            // The observer is attached by request id before enqueueing, and REPLACE cancels any
            // work already under the tag so this request runs.
            workManager.getWorkInfoByIdLiveData(work.id).observe(owner, observer)
            workManager.enqueueUniqueWork(GREETING_SYNC_WORKER_TAG, ExistingWorkPolicy.REPLACE, work)
        }
    }
}
