package com.valsaro.visualvoicemail.data

import android.content.Context
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.VMTranscriptUpdateRequest
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/*
    Manage all data related operations.  Fetch data from from network or from local db
*/

class VMRepository(
    private val context: Context,
) : KoinComponent {

    suspend fun updateMessageFlag(message: Message, flag: Flag): ApiResult<Any> {
        return withContext(Dispatchers.IO) {
            return@withContext updateMessageFlagRequest(message, flag, this@VMRepository)
        }
    }

    suspend fun syncAllMessages(): ApiResult<List<Message>> {
        return withContext(Dispatchers.IO) {
            val messageResponse = vmSvcManager.getVoicemails()
            when (messageResponse.status) {
                ApiResult.Status.SUCCESS -> {
                    // A success with no data still returns the success status, with an empty list
                    // and the original message.
                    val messages =
                        messageResponse.data ?: return@withContext ApiResult<List<Message>>(
                            messageResponse.status, listOf(),
                            messageResponse.message
                        )
                    // Keep the locally stored audio checksum for messages already in the db
                    messages.map {
                        Timber.tag(TAG).d("voicemail.object id =${it.messageId}")
                        // Copies the stored checksum onto the fetched object in place; with no
                        // stored row or checksum the assignment is skipped and the fetched value
                        // stays. The list that map returns is not used.
                        it.audioChecksum =
                            messageDao()?.getMessageByRemoteId(it.messageId)?.audioChecksum
                                ?: return@map null
                        it
                    }

                    // Runs after the checksum copy so the upsert keeps the stored checksum for
                    // messages already in the db. Skipped when messageDao() is null.
                    messageDao()?.insertOrUpdateMessages(messages)
                    ApiResult.success(messages)
                }
                ApiResult.Status.ERROR -> messageResponse
                // A null message becomes an empty string.
                ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(messageResponse.message ?: "")
            }
        }
    }

    suspend fun updateVmTranscriptLang(
        messageId: String,
        languageCode: String
    ): ApiResult<Any> {
        val transcriptLangRequest = VMTranscriptUpdateRequest(languageCode, messageId)
        return vmSvcManager.updateVmTranscriptLang(transcriptLangRequest)
    }

    suspend fun updateMessagesFlag(messages: List<Message>, flag: Flag): ApiResult<Any> {
        return withContext(Dispatchers.IO) {
            return@withContext updateMessagesFlagRequest(messages, flag, this@VMRepository)
        }
    }

    suspend fun updateLocalMessagesFlag(localMessages: List<Message>, flag: Flag) {
            messageDao()?.batchFlagUpdateChunked(localMessages.map { it.id }, flag.value)
    }

    suspend fun updateMessage(message: Message) {
        messageDao()?.update(message)
    }

    suspend fun updateMessages(messages: List<Message>) {
        messageDao()?.insertOrUpdateMessages(messages)
    }

    suspend fun updateContactNames(messageList: List<Message>) {
        Timber.tag(TAG).d("updating contacts")
        val isContactPermissionEnabled = PermissionsUtil.checkContactsPermission(context)

        val updatedNameMsgs =
            messageList.filter {
                val name = CacheOperations.getContactName(it.from, isContactPermissionEnabled)
                // A null name always counts as changed, so messages with no contact name are
                // written again on every call.
                if (name == null || name != it.cName) {
                    // Set on the object itself so the batch update below stores the new name.
                    it.cName = name
                    true
                } else {
                    false
                }
            }

        messageDao()?.contactUpdateBatch(updatedNameMsgs)
    }

    suspend fun updateMessageAsLocal(objectId: String) {
        // Does nothing when no stored message has this remote id.
        getMessageByRemotedId(objectId)?.let {
            val message = it.copy(syncStatus = SyncStatus.Local.value)
            updateMessage(message)
        }
    }

    companion object {
        private const val TAG = "VMRepository"
    }
}
