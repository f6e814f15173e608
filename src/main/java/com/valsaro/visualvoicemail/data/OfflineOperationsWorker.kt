/*
 * Replays voicemail operations that were queued while offline against the server, as a WorkManager
 * job that runs once a network connection exists. enqueueWork schedules a single unique one-shot
 * request. doWork reads the stored operation list from DataRepository and handles message
 * deletions first, then message flag updates. Each operation is removed once the server accepts
 * it, or once no server call is needed. The job reports success only when the queue ends up empty;
 * otherwise it asks WorkManager to retry.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class OfflineOperationsWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters), KoinComponent {

    companion object {
        fun enqueueWork(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Exponential backoff starts at WorkRequest.MIN_BACKOFF_MILLIS, so each Result.retry
            // from doWork roughly doubles the delay before the next attempt.
            val offlineOperationWorker = OneTimeWorkRequest.Builder(OfflineOperationsWorker::class.java)
                .addTag(OFFLINE_OPERATION_WORKER_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            // REPLACE cancels any pending or running request under this name, so repeated calls
            // collapse into one fresh run.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(OFFLINE_OPERATION_WORKER_TAG, ExistingWorkPolicy.REPLACE, offlineOperationWorker)
        }

        private const val OFFLINE_OPERATION_WORKER_TAG = "OFFLINE_OPERATION_WORKER_TAG"
    }

    /**
     * Dependencies are resolved from the global Koin container rather than a component-scoped one.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override suspend fun doWork(): Result {
        val dataRepository: DataRepository by inject()
        val vmRepository: VMRepository by inject()
        val vmSvcManager: VMSvcManager by inject()
        val authDataRepository: AuthDataRepository by inject()

        Timber.tag("OfflineOperationsWorker").d("Offline Operations Sync")
        try {
            // Without a token the server calls would fail, so wait for the next refresh
            val sitToken = authDataRepository.getAuthData()?.token
            // Success here ends the request without a retry, so queued operations wait until
            // enqueueWork is called again.
            if(sitToken.isNullOrEmpty()){
                Timber.tag("OfflineOperationsWorker").d("Sit token is empty.. Pausing the offline operations until token refreshes")
                return Result.success()
            }
            val operationsList = dataRepository.getAllOperation()
            // For a delete, arg2 is the message key. A message whose sync status is anything but
            // Local, including null, is deleted on the server first. A Local message is removed
            // locally at once. An operation whose message no longer exists is simply discarded.
            operationsList?.let {operations ->
                operations.filter { it.arg1 == DataType.Message.value && it.action == ValidOperations.DeleteMessage.value }.forEach { operation ->
                    vmRepository.getMessage(operation.arg2)?.let { message ->
                        if(message.vmSyncStatus?.equals(SyncStatus.Local.value) != true){
                            Timber.tag("DataRepository").d("Deleting a Voicemail from Offline Worker: ", Jargs.string("messageId" , message.messageId ))
                            val apiStatus  = vmSvcManager.deleteVoicemail(objectId = message.messageId)
                            if(apiStatus.status == ApiResult.Status.SUCCESS){
                                // The local row and audio file go only after the server call
                                // succeeds; on failure the operation stays queued for the retry.
                                vmRepository.deleteLocalMessageById(message.id, message.audioLocalFile)
                                dataRepository.deleteOperationById(operation.id)
                            }
                        } else {
                            vmRepository.deleteLocalMessageById(message.id, message.audioLocalFile)
                            dataRepository.deleteOperationById(operation.id)
                        }

                    }?: run {
                        dataRepository.deleteOperationById (operation.id)
                    }

                }

                // A message flagged Read is sent as SEEN, and any other flag as RECENT. All
                // flag-update operations for that message are cleared after success, or at once
                // when the message is Local.
                operations.filter { it.arg1 == DataType.Message.value && it.action == ValidOperations.MessageFlagUpdate.value }.forEach { operation ->
                    vmRepository.getMessage(operation.arg2)?.let { message ->
                        if(message.vmSyncStatus?.equals(SyncStatus.Local.value) != true){
                            val apiStatus = if(message.flag == Flags.Read.value){
                                vmRepository.updateMessageFlag(message, Flag.SEEN)
                            } else {
                                vmRepository.updateMessageFlag(message, Flag.RECENT)
                            }
                            if(apiStatus.status == ApiResult.Status.SUCCESS){
                                dataRepository.removeMessageFlagUpdateOperations(arrayListOf(message.id))
                            }
                        } else {
                            dataRepository.removeMessageFlagUpdateOperations(arrayListOf(message.id))
                        }
                    }?: run {
                        // With no message left to update, the operation is dropped.
                        dataRepository.deleteOperationById(operation.id)
                    }
                }


            }

            // The queue is read again after processing, so any operation that failed, or was added
            // meanwhile, yields a retry.
            return if (dataRepository.getAllOperation().isNullOrEmpty()){ Result.success()
            } else { Result.retry() }

        } catch (e: java.lang.Exception) {
            // Any exception falls through to the retry below, and operations not yet processed
            // stay queued.
            Timber.tag("OfflineOperationsWorker").e("Offline Operations Sync Failed")
        }
        return Result.retry()
    }

}
