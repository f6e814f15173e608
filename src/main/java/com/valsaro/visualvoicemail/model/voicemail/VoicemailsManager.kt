/*
 * Sits between callers and VMRepository/DataRepository, and most methods simply forward to one of
 * them. It adds logic in a few places. Search queries are escaped, and sender numbers are blanked
 * without contact permission. After a full sync, messages the server no longer returns are marked
 * local-only. Deletes and flag updates are split into local-only messages, handled by local
 * repository calls, and server messages, whose ApiResult is returned. Sync-state rows are set to
 * Pending, and contacts missing from the cache are fetched. The local/server split always tests
 * vmSyncStatus against SyncStatus.Local.value.
 */
package com.valsaro.visualvoicemail.model.voicemail

import android.content.Context
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.ApiResult.Status
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.cache.ContactsCache
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.MessagesDeltaSyncWorker
import com.valsaro.visualvoicemail.data.SyncStatus
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * externalScope is used only by updateMessageFlag(id, flag), which runs its lookup and update in
 * that scope while the caller waits.
 */
@OpenForTesting
class VoicemailsManager(
    private val vmRepository: VMRepository,
    private val dataRepository: DataRepository,
    private val externalScope: CoroutineScope
) {

    /**
     * The replacement order matters. Backslashes are doubled first; otherwise the backslashes
     * inserted before % and _ would be doubled again, so "a_b" would become "a\\_b".
     */
    fun searchAllLocalMessagesFlow(query: String): Flow<List<Message>> {
        // Backslashes, percent signs and underscores are prefixed with a backslash so a LIKE
        // pattern that uses backslash as its escape matches them literally; "a_b" becomes "a\_b".
        // No other character is escaped.
        val queryWithEscapeChar = query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        return vmRepository.searchAllLocalMessagesFlow(queryWithEscapeChar)
    }

    /**
     * The search itself uses the full query; only the emitted lists change. Without permission,
     * each message is replaced by a copy with from set to an empty string, so a result of three
     * messages still yields three entries.
     */
    fun searchAllLocalMessagesFlow(query: String, hasContactPermission: Boolean): Flow<List<Message>> {
        return searchAllLocalMessagesFlow(query).map { messages ->
            if (hasContactPermission) {
                messages
            } else {
                messages.map { it.copy(from = "") }
            }
        }
    }

    suspend fun syncAllMessages(): ApiResult<List<Message>> {
        val apiResult = vmRepository.syncAllMessages()
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            // This list is shrunk in place by removeAll below, which is why it is cast to
            // MutableList.
            var remoteVoiceMails = vmRepository.getRemoteVoiceMails() as MutableList<Message>

            Timber.tag("VoiceMailsManager").d("local DB voicemails", Jargs.type("remote msg", remoteVoiceMails))
            for (voiceMail in remoteVoiceMails) {
                Timber.tag("VoiceMailsManager").d("local DB voicemail objectId=" + voiceMail.messageId)
            }

            // Example: locally stored A, B and C with the server returning A and C leaves only B,
            // which is marked Local and saved. If the result carries no data, nothing is changed.
            apiResult.data?.let { messages ->
                val remoteIdSet = messages.map { it.messageId }.toSet()
                // Voicemails no longer on the server are kept as local-only
                remoteVoiceMails.removeAll { remoteIdSet.contains(it.messageId) }
    
                for (voiceMail in remoteVoiceMails) {
                    Timber.tag("VoiceMailsManager").d("modified local DB voicemail objectId=" + voiceMail.messageId)
                    voiceMail.vmSyncStatus = SyncStatus.Local.value
                }
    
                // Only the messages left after removal are written back, and this list may be
                // empty.
                vmRepository.updateMessages(remoteVoiceMails)
            }
        }
        return apiResult
    }

    suspend fun deltaSyncAllMessages(deltaSyncFromDate: String?): ApiResult<List<Message>> {
        return vmRepository.deltaSyncMessages(deltaSyncFromDate)
    }

    suspend fun downloadAudioPayload(): ApiResult<List<Message>> {
        return vmRepository.downloadAudioPayload()
    }

    suspend fun downloadAudioPayload(message: Message): ApiResult<Message> {
        return vmRepository.downloadAudioPayload(message)
    }

    suspend fun getMessageFlowById(id: Long) : Flow<Message?>? {
        return dataRepository.getMessageFlowById(id)
    }

    suspend fun getMessage(id: Long): Message? {
        return vmRepository.getMessage(id)
    }

    suspend fun getMessagesByIds(ids: HashSet<Long>): List<Message> {
        return vmRepository.getMessagesByIds(ids)
    }

    suspend fun deleteMessagesById(ids: HashSet<Long>): ApiResult<Any> {
        val messages = (getMessagesByIds(ids))
        // Starting from SUCCESS means an empty or all-local selection reports success; only a
        // server call replaces this value.
        var response: ApiResult<Any>? = ApiResult(Status.SUCCESS, null, null)

        val localVoicemails = messages.filter { it.vmSyncStatus == SyncStatus.Local.value }
        if (localVoicemails.isNotEmpty()) {
            // Local deletions run first and are not undone if the server deletion below fails.
            vmRepository.deleteLocalMessages(localVoicemails.map { it.messageId })
            
        }
        // Every message not marked Local, whatever its other status value, goes to the server
        // call.
        val serverVoicemails = messages.filter { it.vmSyncStatus != SyncStatus.Local.value }
        if (serverVoicemails.isNotEmpty()) {
            response = vmRepository.deleteMessagesById(serverVoicemails)
        }

        return response as ApiResult<Any>
    }

    suspend fun deleteMessageById(id: Long): ApiResult<String> {
        return vmRepository.deleteMessageById(id)
    }

    suspend fun deleteLocalMessageById(id: Long,  audioLocalFile: String) {
        vmRepository.deleteLocalMessageById(id, audioLocalFile)
    }

    suspend fun getMessageByRemotedId(messageId: String): Message? {
        return vmRepository.getMessageByRemotedId(messageId)
    }

    /**
     * launch in externalScope followed by join means the work belongs to that scope, yet this call
     * still suspends until it finishes. Nothing happens when the id has no message or its flag
     * already equals flag.value, and the update's ApiResult is discarded.
     */
    suspend fun updateMessageFlag(idOfMessage: Long, flag: Flag) {
        externalScope.launch {
            val message = getMessage(idOfMessage)
            message?.let {
                if(it.flag != flag.value) {
                    updateMessageFlag(it, flag)
                }
            }
        }.join()
        return
    }

    /**
     * Upserts the MessagesSync state row on the IO dispatcher: a missing row is inserted as
     * Pending, while an existing one keeps its other fields through copy and only has its status
     * set to Pending. The value is whatever the insert or update call returns.
     */
    suspend fun doTriggerMessagesSync(): Any? = withContext(Dispatchers.IO) {
        val existingItem =
            dataRepository.getSyncStateByType(SyncState.SyncType.MessagesSync.value)
        if (existingItem == null) {
            dataRepository.insertSyncState(
                SyncState(
                    syncType = SyncState.SyncType.MessagesSync.value,
                    status = SyncState.Status.Pending.value
                )
            )
        } else {
            dataRepository.updateSyncState(
                existingItem.copy(
                    status = SyncState.Status.Pending.value
                )
            )
        }
    }

    /**
     * A manual refresh enqueues the delta sync worker directly and does not touch any sync-state
     * row.
     */
    fun doRefreshMessages(context: Context) =
        MessagesDeltaSyncWorker.enqueueMessagesDeltaSyncWork(context, isManualRefresh = true)

    /**
     * The same upsert as doTriggerMessagesSync, applied to the MessagesDeltaSync row.
     */
    suspend fun doTriggerMessagesDeltaSync(): Any? = withContext(Dispatchers.IO) {
        val existingItem =
            dataRepository.getSyncStateByType(SyncState.SyncType.MessagesDeltaSync.value)
        if (existingItem == null) {
            dataRepository.insertSyncState(
                SyncState(
                    syncType = SyncState.SyncType.MessagesDeltaSync.value,
                    status = SyncState.Status.Pending.value
                )
            )
        } else {
            dataRepository.updateSyncState(
                existingItem.copy(
                    status = SyncState.Status.Pending.value
                )
            )
        }
    }

    suspend fun updateMessagesFlag(messages: List<Message>, flag: Flag): ApiResult<Any> {
        // Follows the same split as deleteMessagesById. Local flags are updated with no result
        // checked, and the returned value comes only from the server update when there are server
        // messages.
        var response: ApiResult<Any>? = ApiResult(Status.SUCCESS, null, null)

        val localVoicemails = messages.filter { it.vmSyncStatus == SyncStatus.Local.value }
        if (localVoicemails.isNotEmpty()) {
            Timber.tag("VoiceMailsManager").d("Updating multiple local message flag")
            vmRepository.updateLocalMessagesFlag(localVoicemails, flag)
        }

        val serverVoicemails = messages.filter { it.vmSyncStatus != SyncStatus.Local.value }
        if (serverVoicemails.isNotEmpty()) {
            Timber.tag("VoiceMailsManager").d("Updating multiple server message flag")
            response = vmRepository.updateMessagesFlag(serverVoicemails, flag) as ApiResult<Any>
        }

        // response is initialised non-null and is only reassigned from the server call.
        return response!!
    }
    suspend fun updateMessageFlag(message: Message, flag: Flag): ApiResult<Any> {
        // A local-only message always reports SUCCESS, because its flag is changed only in local
        // storage and no server result exists.
        return if(message.vmSyncStatus == SyncStatus.Local.value) {
            Timber.tag("VoiceMailsManager").d("Updating single local message flag")
            vmRepository.updateLocalMessagesFlag(listOf(message), flag)

            ApiResult<Any>(Status.SUCCESS, null, null)
        } else {
            Timber.tag("VoiceMailsManager").d("Updating single server message flag")
            vmRepository.updateMessageFlag(message, flag)
        }
    }

    suspend fun updateContactNames(messageList: List<Message>) {
        vmRepository.updateContactNames(messageList)
    }

    suspend fun updateMessageAsLocal(objectId: String) {
        vmRepository.updateMessageAsLocal(objectId)
    }

    /**
     * Numbers are cleaned before the cache lookup, so one contact under different formats is
     * checked once. toSet drops duplicates, and fetchContacts is still called when the set is
     * empty.
     */
    suspend fun verifyContactsCache(context: Context, messagesList: List<Message>) {
        val cleanedMsisdnList = messagesList.map {
            ContactsCache.getCleanMsisdn(it.from)
        }.filterNot {
            ContactsCache.isContactPresentInCache(it)
        }.toSet()
        CacheOperations.fetchContacts(context, cleanedMsisdnList)
    }

    suspend fun getUnreadMessagesCount(): Int {
        return vmRepository.getUnreadMessagesCount()
    }

    suspend fun  getNewVoicemailFromObjectId(objectId: String): Message?{
        return vmRepository.getNewVoicemailFromObjectId(objectId)
    }

}
