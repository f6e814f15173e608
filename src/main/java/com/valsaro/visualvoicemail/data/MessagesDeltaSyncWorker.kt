/*
 * Runs an incremental fetch of voicemail messages as WorkManager work and records its progress in
 * a stored sync-state row. The companion functions enqueue this work as one unique job under a
 * shared name, either for a manual refresh or for a background run. doWork marks the delta-sync
 * state Syncing, picks a start time and calls the voicemail manager. It then records Complete or
 * Error, publishes matching progress and returns success, retry or failure. After a successful
 * fetch it sets the audio-payload sync state to Pending when any stored message still has audio
 * waiting.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.ApiResult.ErrorCodes
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.data.model.SyncState.Status
import com.valsaro.visualvoicemail.data.model.SyncState.SyncType
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

class MessagesDeltaSyncWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters), KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first access, so Koin must already be
     * started when doWork runs.
     */
    val voicemailsManager: VoicemailsManager by inject()
    val dataRepository: DataRepository by inject()

    companion object {
        // Key under which doWork publishes the current Status value string through setProgress, so
        // observers can read it from the WorkInfo progress.
        const val WorkProgress = "WorkProgress"
        // Used both as the unique work name and as the tag, so both enqueue functions target the
        // same single job.
        const val MESSAGES_DELTA_SYNC_WORKER_TAG = "MESSAGES_DELTA_SYNC_WORKER_TAG"
        // A manual refresh drops the network constraint, so the worker runs at once and reports
        // NoNetworkConnection itself instead of waiting for a connection. REPLACE cancels any
        // pending or running delta sync, so the user's request is the one that runs. The returned
        // LiveData follows this request's id.
        fun enqueueMessagesDeltaSyncWork(
            context: Context,
            isManualRefresh: Boolean = false,
        ): LiveData<WorkInfo?> {
            val constraintsBuilder = Constraints.Builder()
            if (!isManualRefresh) {
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            }
            val constraints = constraintsBuilder.build()

            // Passed as input so doWork can choose failure over retry for manual runs.
            val data = Data.Builder().putBoolean("isManualRefresh", isManualRefresh)

            // Exponential backoff starting at WorkManager's minimum delay applies whenever doWork
            // returns retry.
            val messagesDeltaSyncWorkRequest = OneTimeWorkRequestBuilder<MessagesDeltaSyncWorker>()
                .addTag(MESSAGES_DELTA_SYNC_WORKER_TAG)
                .setInputData(data.build())
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .build()

            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(
                MESSAGES_DELTA_SYNC_WORKER_TAG, ExistingWorkPolicy.REPLACE, messagesDeltaSyncWorkRequest
            )
            return workManager.getWorkInfoByIdLiveData(messagesDeltaSyncWorkRequest.id)
        }

        // The background variant always requires a connection and carries no input data, so doWork
        // reads isManualRefresh as false. KEEP leaves an already queued or running delta sync in
        // place and drops this new request.
        fun enqueueMessagesDeltaSyncWork(
            context: Context
        ) {
            val constraintsBuilder = Constraints.Builder()
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)

            val constraints = constraintsBuilder.build()

            val messagesDeltaSyncWorkRequest = OneTimeWorkRequestBuilder<MessagesDeltaSyncWorker>()
                .addTag(MESSAGES_DELTA_SYNC_WORKER_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .build()

            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(
                MESSAGES_DELTA_SYNC_WORKER_TAG, ExistingWorkPolicy.KEEP, messagesDeltaSyncWorkRequest
            )
        }
    }

    override suspend fun doWork(): Result {
        // The full messages sync state is read only to supply a fallback start time.
        val messageSyncState = dataRepository.getSyncStateByType(SyncType.MessagesSync.value)
        var deltaSyncState = dataRepository.getSyncStateByType(SyncType.MessagesDeltaSync.value)
        if (deltaSyncState != null) {
            dataRepository.updateSyncState(
                deltaSyncState.copy(
                    status = Status.Syncing.value
                )
            )
        } else {
            dataRepository.insertSyncState(
                SyncState(
                    syncType = SyncType.MessagesDeltaSync.value,
                    status = Status.Syncing.value
                )
            )
            // Read back the freshly inserted state
            deltaSyncState = dataRepository.getSyncStateByType(SyncType.MessagesDeltaSync.value)
        }
        // Observers see Syncing before the network call begins.
        setProgress(Data.Builder().putString(WorkProgress, Status.Syncing.value).build())
        // The delta state's time wins. If it has no lastSyncTime, the full messages sync time is
        // used, and if neither has one, null is passed as the from-date.
        val lastSyncTime =
            deltaSyncState?.lastSyncTime?.format(Constants.FORMATTER) ?: messageSyncState?.lastSyncTime?.format(
                Constants.FORMATTER
            )
        Timber.tag(
            this@MessagesDeltaSyncWorker::class.java.simpleName
        ).d(
            "Messages lastSyncTime=$lastSyncTime"
        )
        val result =
            voicemailsManager.deltaSyncAllMessages(deltaSyncFromDate = lastSyncTime)
        // A missing key defaults to false, which is what the background enqueue variant produces.
        val isManualRefresh = inputData.getBoolean("isManualRefresh", false)
        val outputData = Data.Builder()
            .putInt("ApiResultStatus", result.status.value)
            .putBoolean("isManualRefresh", isManualRefresh).build()
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // The completion time is taken after the fetch, in UTC, and becomes the next run's
                // from-date through the lookup above.
                if (deltaSyncState != null) {
                    dataRepository.updateSyncState(
                        deltaSyncState.copy(
                            status = Status.Complete.value,
                            lastSyncTime = OffsetDateTime.now(ZoneOffset.UTC)
                        )
                    )
                }
                setProgress(Data.Builder().putString(WorkProgress, Status.Complete.value).build())
            }

            ApiResult.Status.ERROR -> {
                if (deltaSyncState != null) {
                    dataRepository.updateSyncState(deltaSyncState.copy(status = Status.Error.value))
                }
                setProgress(Data.Builder().putString(WorkProgress, Status.Error.value).build())
                // A storage error fails outright after broadcasting that SQLite storage is full,
                // even for background runs.
                if (result.code == ErrorCodes.StorageError.value) {
                    StorageFullReceiver.sendSqliteFullBroadcast(applicationContext)
                    return Result.failure(outputData)
                }
                // Only these error codes are retried, and only for background syncs
                return if (result.code in arrayOf(504, 598, 599)) {
                    // A manual run fails so the caller sees the error at once, while a background
                    // run retries with backoff.
                    if (isManualRefresh) {
                        Result.failure(outputData)
                    } else {
                        Result.retry()
                    }
                } else {
                    Result.failure(outputData)
                }
            }

            // With no network, a manual run fails immediately and a background run retries once
            // the constraint allows.
            ApiResult.Status.NoNetworkConnection -> {
                if (deltaSyncState != null) {
                    dataRepository.updateSyncState(deltaSyncState.copy(status = Status.Error.value))
                }
                setProgress(Data.Builder().putString(WorkProgress, Status.Error.value).build())
                return if (isManualRefresh) {
                    Result.failure(outputData)
                } else {
                    Result.retry()
                }
            }
        }

        // The ERROR and NoNetworkConnection branches return above, while SUCCESS continues here.
        val messagesWithUnDownloadedAudio =
            dataRepository.getMessageWithPendingAudio()
        // Null and empty both mean there is no audio left to download, so nothing is flagged.
        if (messagesWithUnDownloadedAudio.isNullOrEmpty()) {
            return Result.success(outputData)
        }
        val voicemailAudioPayloadSyncState =
            dataRepository.getSyncStateByType(SyncType.VoicemailAudioPayloadSync.value)
        // A missing row is created as Pending. An existing row is reset to Pending unless it is
        // already Pending or Syncing, so an audio sync under way keeps its status.
        if (voicemailAudioPayloadSyncState == null) {
            dataRepository.insertSyncState(
                SyncState(
                    syncType = SyncType.VoicemailAudioPayloadSync.value,
                    status = Status.Pending.value
                )
            )
        } else if (voicemailAudioPayloadSyncState.status != Status.Pending.value && voicemailAudioPayloadSyncState.status != Status.Syncing.value) {
            dataRepository.updateSyncState(
                voicemailAudioPayloadSyncState.copy(status = Status.Pending.value)
            )
        }
        // The output still carries the API status and the manual flag for whoever observes the
        // work.
        return Result.success(outputData)
    }
}
