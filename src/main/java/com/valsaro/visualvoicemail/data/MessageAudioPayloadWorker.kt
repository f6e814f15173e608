/*
 * Downloads voicemail audio payloads as WorkManager coroutine work through VoicemailsManager. It
 * reports the outcome in two places: the stored SyncState row for the audio-payload sync type and
 * the work progress under the WorkProgress key. Each run marks the row Syncing, then Complete with
 * a UTC timestamp on success or Error otherwise. A storage error sends a broadcast, a few network
 * codes ask WorkManager to retry, and all other codes fail. The companion enqueues the worker as
 * unique one-time work that needs a connected network, and can observe its WorkInfo for a caller's
 * lifecycle.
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
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.timber.Timber
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Message Audio payload sync
 * Downloads the audio payload of messages and reports the sync state as work progress.
 */
class MessageAudioPayloadWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters),
    KoinComponent {
    /**
     * Both dependencies are resolved lazily from Koin on first access, so they must be registered
     * before doWork runs.
     */
    val voicemailsManager: VoicemailsManager by inject()
    val dataRepository: DataRepository by inject()

    override suspend fun doWork(): Result {
        Timber.tag(this.javaClass.simpleName).d("MessageAudioPayloadWorker started")

        // Update sync state to syncing
        val syncState =
            dataRepository.getSyncStateByType(SyncState.SyncType.VoicemailAudioPayloadSync.value)
        // If no SyncState row exists for this type, the database is left untouched, but progress
        // is still reported to observers.
        syncState?.let {
            dataRepository.updateSyncState(
                it.copy(
                    status = SyncState.Status.Syncing.value
                )
            )
        }
        setProgress(workDataOf(WorkProgress to SyncState.Status.Syncing.value))

        val syncPayloadResult = voicemailsManager.downloadAudioPayload()

        Timber.tag(this.javaClass.simpleName).d("syncPayloadResult: ${syncPayloadResult.status}")
        when (syncPayloadResult.status) {
            ApiResult.Status.SUCCESS -> {
                // Update sync state to Complete
                syncState?.let {
                    dataRepository.updateSyncState(
                        it.copy(
                            status = SyncState.Status.Complete.value,
                            lastSyncTime = OffsetDateTime.now(ZoneOffset.UTC)
                        )
                    )
                }

                setProgress(workDataOf(WorkProgress to SyncState.Status.Complete.value))
                return Result.success()
            }

            else -> {
                // Update sync state to Error
                syncState?.let {
                    dataRepository.updateSyncState(
                        it.copy(
                            status = SyncState.Status.Error.value
                        )
                    )
                }

                setProgress(workDataOf(WorkProgress to SyncState.Status.Error.value))

                val errorCode = syncPayloadResult.code

                // This branch does not return; it falls through to the final failure, so a storage
                // error never leads to a retry.
                if (errorCode == ApiResult.ErrorCodes.StorageError.value) {
                    // Send a broadcast when at low storage
                    StorageFullReceiver.sendSqliteFullBroadcast(applicationContext)
                } else {
                    // Retry if there is a network error
                    val shouldRetry = when (errorCode) {
                        ApiResult.ErrorCodes.NoInternet.value -> true
                        // These codes are handled like NoInternet; Result.retry makes WorkManager
                        // reschedule with the exponential backoff set at enqueue time, starting at
                        // 10 seconds and doubling, e.g. 10 s, 20 s, 40 s.
                        504, 598, 599 -> true // Network errors
                        else -> false
                    }

                    return if (shouldRetry) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
            }
        }

        // Reached only from the storage-error branch, since the success branch and the other error
        // codes return earlier.
        return Result.failure()
    }

    companion object {
        fun enqueueAudioPayloadSyncWork(
            context: Context,
            lifecycleOwner: LifecycleOwner? = null,
            observer: Observer<in WorkInfo?>? = null
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest
                .Builder(MessageAudioPayloadWorker::class.java)
                .addTag(MESSAGE_AUDIOPAYLOAD_SYNC_WORKER_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000, TimeUnit.MILLISECONDS)
                .build()

            val workerId = request.id
            val workManager = WorkManager.getInstance(context)

            // The observer is attached only when both arguments are given, and it watches this
            // request's id, so a later enqueue that replaces this request needs its own observer.
            if (lifecycleOwner != null && observer != null) {
                workManager.getWorkInfoByIdLiveData(workerId)
                    .observe(lifecycleOwner, observer)
            }

            // REPLACE cancels any pending or running work under the same unique name before
            // enqueuing this request, so only the newest audio sync request under this name stays
            // queued.
            workManager.enqueueUniqueWork(
                MESSAGE_AUDIOPAYLOAD_SYNC_WORKER_TAG,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        /**
         * The same string serves both as the request tag and as the unique work name.
         */
        const val MESSAGE_AUDIOPAYLOAD_SYNC_WORKER_TAG =
            "MESSAGE_AUDIOPAYLOAD_SYNC_WORKER_TAG"
        const val WorkProgress = "WorkProgress"

    }
}
