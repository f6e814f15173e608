/*
 * Deletes several voicemails in one service call and removes them locally only on success.
 * Exceptions become error results, with storage-full mapped to the StorageError code.
 */
package com.valsaro.visualvoicemail.data

import android.database.sqlite.SQLiteFullException

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.Message

suspend fun VMRepository.deleteMessagesResult(messages: List<Message>): ApiResult<List<String>> {
    try {
        val messagesIds = messages.map { it.messageId }

        val result = vmSvcManager.deleteBulkVoicemails(messagesIds)

        // A failed bulk call removes no local copies.
        if (result.status == ApiResult.Status.SUCCESS) {
            deleteLocalMessages(messagesIds)
        }

        return result
    } catch (e: Exception) {
        return if (e is SQLiteFullException) {
            ApiResult.error(e.toString(), code = ApiResult.ErrorCodes.StorageError.value)
        } else {
            ApiResult.error(e.toString())
        }
    }
}
