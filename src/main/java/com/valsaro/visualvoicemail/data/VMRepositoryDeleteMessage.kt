/*
 * Deletes one voicemail on the service and then on the device, and returns the service result or
 * an error result. A local-only message is rejected by a thrown IllegalArgumentException. The
 * catch block then deletes it locally and bumps a metric. A remote message is first marked pending
 * delete before the service call runs. If the call fails for this id, a DeleteMessage operation is
 * stored and the offline worker is enqueued. Exceptions come back as error results, never thrown.
 */
package com.valsaro.visualvoicemail.data

import android.database.sqlite.SQLiteFullException

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.Operation

import kotlinx.coroutines.delay

suspend fun VMRepository.deleteMessageResult(message: Message): ApiResult<String> {
    val messageId = message.messageId
    val audioLocalFile = message.audioLocalFile

    val failedMessages = ArrayList<String>()

    // True when the message exists only on the device, so no remote delete is attempted.
    val spamFinalDeletion: Boolean = message.vmSyncStatus == SyncStatus.Local.value

    try {
        if (spamFinalDeletion) {
            throw IllegalArgumentException("Illegal remote messageId, Local messageId provided ${message.messageId}")
        }
        // Marked before the network call; if messageDao() returns null the mark is skipped.
        messageDao()?.updateMessagesForPendingDelete(listOf(messageId))

        val result = vmSvcManager.deleteVoicemail(messageId)
        if (result.status == ApiResult.Status.SUCCESS) {
            deleteLocalMessage(messageId, audioLocalFile)
        } else {
            // The error result's data, when present, is taken as the id that failed.
            result.data?.let { failedMessages.add(it) }
        }

        // Queues only if that id equals this messageId; null or other data queues nothing. The
        // operation stores the row id, not messageId.
        if (failedMessages.contains(messageId)) {
            val operation = Operation(
                action = ValidOperations.DeleteMessage.value,
                arg1 = DataType.Message.value,
                arg2 = message.id,
            )
            operationDao()?.insert(operation)
            OfflineOperationsWorker.enqueueWork(context)
        }

        return result
    } catch (e: Exception) {
        // For a non-local message, an IllegalArgumentException from the calls above is returned as
        // a plain error.
        if (e is IllegalArgumentException) {
            if (!spamFinalDeletion) {
                return ApiResult.error(e.toString())
            }
            // A local-only message is removed from the device after a short pause
            delay(200L)
            deleteLocalMessage(messageId, audioLocalFile)
            metricOperations.incrementMetricCounter("messages.deleted")
            return ApiResult.error(e.toString())
        } else {
            // Storage-full failures, such as from the DAO writes, get the StorageError code.
            return if (e is SQLiteFullException) {
                ApiResult.error(e.toString(), code = ApiResult.ErrorCodes.StorageError.value)
            } else {
                ApiResult.error(e.toString())
            }

        }
    }
}
