/*
 * Runs a voicemail message sync in the background through WorkManager and mirrors its status both
 * in a stored sync-state record and in the worker's progress data. doWork marks the MessagesSync
 * record as Syncing and calls syncAllMessages. It then maps the result to an Error or Complete
 * status and returns failure, retry or success. After a successful sync, it flags the audio
 * payload sync as Pending if any message still has pending audio. The companion builds
 * network-constrained one-time requests under a single unique work name; one overload keeps an
 * already queued run, and the other replaces it and observes it.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.timber.Timber
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagesSyncWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters),
    KoinComponent {

    /**
     * Both dependencies are injected lazily through Koin, so they are first resolved when doWork
     * touches them.
     */
    val voicemailsManager: VoicemailsManager by inject()
    val dataRepository: DataRepository by inject()

    override suspend fun doWork(): Result {
        //set state to SYNCING
        val syncState = dataRepository.getSyncStateByType(SyncState.SyncType.MessagesSync.value)
        syncState?.let {
            dataRepository.updateSyncState(it.copy(status = SyncState.Status.Syncing.value))
        }
        setProgress(workDataOf(WorkProgress to SyncState.Status.Syncing.value))

        val parsedResult = voicemailsManager.syncAllMessages()
        // Built once and attached to each failure result, so observers of the WorkInfo can read
        // which API status ended the run.
        val resultDataError = workDataOf("ApiResultStatus" to parsedResult.status.value)
        //early termination
        when (parsedResult.status) {
            // A missing connection ends the run as a plain failure with no retry, even though the
            // request already requires a connected network.
            ApiResult.Status.NoNetworkConnection -> {
                syncState?.let {
                    dataRepository.updateSyncState(it.copy(status = SyncState.Status.Error.value))
                }
                setProgress(workDataOf(WorkProgress to SyncState.Status.Error.value))
                return Result.failure(resultDataError)
            }
            ApiResult.Status.ERROR -> {
                //set state to ERROR
                syncState?.let {
                    dataRepository.updateSyncState(it.copy(status = SyncState.Status.Error.value))
                }
                setProgress(workDataOf(WorkProgress to SyncState.Status.Error.value))
                when (parsedResult.code) {
                    ApiResult.ErrorCodes.StorageError.value -> {
                        // A storage error triggers the storage-full broadcast and fails without
                        // retry.
                        StorageFullReceiver.sendSqliteFullBroadcast(applicationContext)
                        return Result.failure(resultDataError)
                    }
                    in listOf(504, 598, 599) -> {
                        with(this@MessagesSyncWorker) {
                            return if (this.runAttemptCount > 3) Result.failure(resultDataError) else Result.retry()
                        }
                    }
                }
                //early termination end
                return Result.failure(resultDataError)
            }
            ApiResult.Status.SUCCESS -> {
                //set state to COMPLETE
                syncState?.let {
                    // lastSyncTime is written only here, in UTC, so it records the last successful
                    // sync.
                    dataRepository.updateSyncState(
                        it.copy(
                            status = SyncState.Status.Complete.value,
                            lastSyncTime = OffsetDateTime.now(ZoneOffset.UTC)
                        )
                    )
                }
                setProgress(workDataOf(WorkProgress to SyncState.Status.Complete.value))

                //early termination end
            }
        }


        //create pending audio payload sync state, checking if there are any messages with pending audiopayload syncing
        dataRepository.getMessageWithPendingAudio()?.let { messagesWithPendingAudio ->
            if (messagesWithPendingAudio.isNotEmpty()) {
                // An existing audio sync record is set to Pending only when it is neither Pending
                // nor Syncing, so an audio sync already queued or in progress is not reset. If no
                // record exists, a new Pending one is inserted.
                dataRepository.getSyncStateByType(SyncState.SyncType.VoicemailAudioPayloadSync.value)?.let {
                    if (it.status != SyncState.Status.Pending.value && it.status != SyncState.Status.Syncing.value) {
                        dataRepository.updateSyncState(it.copy(status = SyncState.Status.Pending.value))
                    }
                } ?: run {
                    dataRepository.insertSyncState(
                        SyncState(
                            syncType = SyncState.SyncType.VoicemailAudioPayloadSync.value,
                            status = SyncState.Status.Pending.value
                        )
                    )
                }
            }
        }

        Timber.tag("MessagesSyncWorker").d("MessagesSyncWorker result success")

        return Result.success()
    }

    companion object {
        const val WorkProgress = "WorkProgress"
        const val MESSAGES_SYNC_WORKER_TAG = "MESSAGES_SYNC_WORKER_TAG"
        /**
         * Set only by the non-observing overload, so after the observing overload runs it can
         * still hold an older request's id.
         */
        var currentWorkId: UUID? = null

        /**
         * Enqueues a messages sync work request
         * Does not support observing work progress
         */
        fun enqueueMessagesSyncWork(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val syncWorkRequest =
                OneTimeWorkRequestBuilder<MessagesSyncWorker>()
                    .addTag(MESSAGES_SYNC_WORKER_TAG)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .build()
            currentWorkId = syncWorkRequest.id
            // With KEEP, if unfinished work under this name already exists, this new request is
            // ignored and the existing one continues.
            WorkManager.getInstance(context).enqueueUniqueWork(
                MESSAGES_SYNC_WORKER_TAG,
                ExistingWorkPolicy.KEEP,
                syncWorkRequest
            )
        }

        /**
         * enqueue messages sync work request
         * Also supports observing work progress with a liveData observer
         */
        fun enqueueMessagesSyncWork(
            context: Context,
            owner: LifecycleOwner,
            observer: Observer<in WorkInfo?>,
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val syncWorkRequest =
                OneTimeWorkRequestBuilder<MessagesSyncWorker>()
                    .addTag(MESSAGES_SYNC_WORKER_TAG)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .build()
            WorkManager.getInstance(context)
                .apply {
                    // The observer is attached before enqueueing and is tied to the owner's
                    // lifecycle, so it receives this request's states from the start, including
                    // the progress values that doWork sets.
                    getWorkInfoByIdLiveData(syncWorkRequest.id)
                        .observe(owner, observer)
                    // REPLACE cancels any unfinished sync under the same name and runs this
                    // request instead.
                    enqueueUniqueWork(
                        MESSAGES_SYNC_WORKER_TAG,
                        ExistingWorkPolicy.REPLACE,
                        syncWorkRequest
                    )
                }
        }
    }
}
