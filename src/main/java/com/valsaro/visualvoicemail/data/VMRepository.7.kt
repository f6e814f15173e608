package com.valsaro.visualvoicemail.data

import android.database.sqlite.SQLiteException
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.component.KoinComponent

class VMRepository : KoinComponent {

    suspend fun getNewVoicemailFromObjectId(objectId: String): Message? {
        val result = vmSvcManager.getVoicemail(objectId, fileUtil)
        if (result.status == ApiResult.Status.SUCCESS) {
            // A successful result with no data returns null without touching the database.
            val msg: Message = result.data as Message? ?: return null
            messageDao()?.insertOrUpdateMessage(msg)
            Timber.tag("VMRepository").d(
                "New PNS Message",
                Jargs.string("messageId", msg.messageId),
                Jargs.string("audio file", msg.audioLocalFile),
                Jargs.string("audio status", msg.audioStatus.toString())
            )

            // Returns the row read back by remote id rather than msg itself, so the caller gets
            // the stored version; null when no DAO is available.
            return messageDao()?.getMessageByRemoteId(msg.messageId)
        }
        return null
    }

    suspend fun getRemoteVoiceMails(): List<Message>? = messageDao()?.getRemoteMessages()

    suspend fun getSelectedGreeting(flag: String): Greetings? = greetingDao()?.getSelectedGreeting(flag)

    /**
     * Zero when no DAO is available.
     */
    suspend fun getUnreadMessagesCount(): Int = messageDao()?.getUnreadMessagesCount() ?: 0

    suspend fun insertBatchMessage(messages: List<Message>): Int {
        var listOfInsertedIds : List<Long>? = null
        try {
            listOfInsertedIds = messageDao()?.batchInsert(messages)
        } catch (e: SQLiteException) {
            val jargs = Jargs.exception("Exception", e)
            Timber.tag("VMRepository").e("insertBatchMessage error.", jargs)
        }
        // Returns 0 when the DAO is unavailable or the insert threw, so a failure looks the same
        // as an empty batch.
        return listOfInsertedIds?.size ?: 0
    }

    suspend fun insertMessage(message: Message) {
        // SQLite errors are logged and swallowed; the caller cannot tell whether the insert
        // happened.
        try {
            messageDao()?.insert(message)
        } catch (e: SQLiteException) {
            val jargs = Jargs.exception("e", e)
            Timber.tag("VMRepository").e("insertMessage exception", jargs)
        }
    }

    suspend fun markMessageAsLocal(id: Long) {
        messageDao()?.updateSyncStatusById(id, SyncStatus.Local.value)
    }

    // Re-runs the search each time the DAO flow emits a new DAO
    @OptIn(ExperimentalCoroutinesApi::class)
    fun searchAllLocalMessagesFlow(searchQuery: String): Flow<List<Message>> =
        messageDaoFlow.flatMapLatest { dao ->
            dao?.searchAllLocalMessagesFlow(searchQuery) ?: emptyFlow()
        }
}
