package com.valsaro.visualvoicemail.data

import androidx.lifecycle.asFlow
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.model.Greeting
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class VMRepository: KoinComponent {

    fun getAllLocalMessagesFlow(): Flow<List<Message>> {
        // flatMapLatest drops the previous DAO's stream when the DAO changes; a null DAO yields an
        // empty flow, so nothing is emitted until one exists.
        return messageDaoFlow.flatMapLatest { messageDao ->
            messageDao?.getAllMessagesLiveData()?.asFlow() ?: emptyFlow()
        }
    }


    fun getAllGreetingsFlow(): Flow<List<Greeting>?> {
        return greetingDaoFlow.flatMapLatest { greetingDao ->
            greetingDao?.getAllGreetingsLiveData()?.asFlow() ?: emptyFlow()
        }
    }

    suspend fun getAllLocalMessages(): List<Message>? {
        // Null when no DAO is available, distinct from an empty list.
        return messageDao()?.getAllMessages()
    }

    /**
     * Delete Message flow
     */
    suspend fun deleteLocalMessages(messageIds : List<String>) {
        // Audio files are removed before the rows, because the lookup by remote id needs the rows
        // still present.
        messageIds.forEach { remoteId ->
            messageDao()?.getMessageByRemoteId(remoteId)?.let {
                fileUtil.deleteFile(it.audioLocalFile)
            }
        }
        messageDao()?.deleteMessagesByMessageIdsChunked(messageIds)
    }

    suspend fun deleteMessageById(id: Long): ApiResult<String> {
        val message = messageDao()?.getMessageById(id)
        return if ( message != null ) {
            deleteMessage(message)
        } else {
            // A missing row is reported as an error result, not thrown.
            ApiResult.error("Message to be deleted Not found in Local DB")
        }
    }
    suspend fun deleteMessage(message: Message): ApiResult<String> =
            withContext(Dispatchers.IO) {
                deleteMessageBlock(message, this@VMRepository)
            }

    suspend fun deleteMessagesById(messages: List<Message>): ApiResult<List<String>> {
        // An empty list is rejected before switching to the IO dispatcher.
        return if( messages.isNotEmpty()) {
            deleteMessages(messages)
        } else {
            ApiResult.error("Empty Message List")
        }

    }

    suspend fun deleteMessages(messages: List<Message>): ApiResult<List<String>> =
            withContext(Dispatchers.IO) {
                deleteMessagesBlock(messages, this@VMRepository)
        }

    /**
     * Delta sync of messages
     */
    suspend fun deltaSyncMessages(deltaSyncFromDate: String): ApiResult<List<Message>> {
        return withContext(Dispatchers.IO) {
            val apiResponse = vmSvcManager.getVoicemails(deltaSyncFromDate = deltaSyncFromDate)
            when (apiResponse.status) {
                ApiResult.Status.SUCCESS -> {
                    apiResponse.data?.let { messageList ->
                        // Do matching
                        messageList.forEach { serverMessage ->
                            Timber.tag("VMRepository").d("voicemail.objectid=" + serverMessage.messageId)
                            when {
                                // A message flagged DELETED on the server is never inserted or
                                // updated here; it is only kept as local.
                                serverMessage.flag == Flag.DELETED.value -> {
                                    // this VM is deleted on other source; keep it local only
                                    Timber.tag("VMRepository").d("VM delete from other sources, keep it local only",
                                            Jargs.string("objectid", serverMessage.messageId)
                                    )
                                    updateMessageAsLocal(serverMessage.messageId)
                                }

                                else -> {
                                    val existingMessage = messageDao()?.getMessageByRemoteId(serverMessage.messageId)
                                    if (existingMessage == null) {
                                        // Insert a new message
                                        messageDao()?.insertOrUpdateMessage(serverMessage)
                                    } else {
                                        // Update only when the flag is unchanged and the audio is not downloaded or downloading
                                        if ( existingMessage.flag == serverMessage.flag &&
                                            existingMessage.audioStatus !in listOf(AudioStatus.Downloaded.value, AudioStatus.Downloading.value)) {
                                            messageDao()?.insertOrUpdateMessage(serverMessage)
                                        }

                                    }
                                }
                            }
                        }
                        // end .forEach
                        ApiResult.success(messageList)
                    } ?: apiResponse
                }
                ApiResult.Status.ERROR, ApiResult.Status.NoNetworkConnection -> apiResponse
            }
        }
    }

}
