/*
 * Connects the app's local voicemail database to the remote voicemail service. Local calls get a
 * DAO from appDatabaseProvider on every call. When the provider has no database, the call does
 * nothing and returns null. Flow methods map the provider's databaseFlow to a DAO and switch to
 * that DAO's query each time a new database arrives. Cloud methods go through the injected
 * VMSvcManager. After a successful greeting upload or rename, they change the local greeting table
 * to match, and they always return the ApiResult unchanged.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.api.model.FlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.GreetingTitleUpdateRequest
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.api.model.VMPinVerifyRequest
import com.valsaro.visualvoicemail.api.model.VVMProfileChangePin
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.Operation
import com.valsaro.visualvoicemail.data.model.SyncInfo
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * No DAO or database is cached in a field, so each method works on whatever database the provider
 * returns at the time of the call.
 */
@OpenForTesting
class DataRepository(val context: Context, val appDatabaseProvider: AppDatabaseProvider): KoinComponent {

    /**
     * Koin's inject() resolves this lazily, on first use, so the service manager must be
     * registered in Koin before any cloud method runs.
     */
    private val vmSvcManager: VMSvcManager by inject()

    /**
     * Resolved lazily through Koin like vmSvcManager, so it only has to be registered once it is
     * first read.
     */
    val metricOperations : MetricOperations by inject()

    //========================================================================================
    // Sync State
    //========================================================================================

    private suspend fun getSyncStateDao() = appDatabaseProvider.getDatabase()?.syncStateDao()

    /**
     * Emits a null DAO whenever the provider's flow emits a null database, and the flatMapLatest
     * callers below turn that into an empty flow.
     */
    private fun getSyncStateDaoFlow() = appDatabaseProvider.databaseFlow.map { it?.syncStateDao() }

    /**
     * Returns null both when no database is open and when no row matches, and callers cannot tell
     * these two cases apart.
     */
    suspend fun getSyncStateByType(value: String) =
        getSyncStateDao()?.getSyncStateByType(value)

    suspend fun insertSyncState(syncState: SyncState) =
        getSyncStateDao()?.insert(syncState)

    suspend fun updateSyncState(syncState: SyncState) =
        getSyncStateDao()?.update(syncState)

    /**
     * flatMapLatest cancels the query on the old database when a new one is emitted. A null DAO
     * maps to emptyFlow(), which emits nothing, so subscribers just wait for the next non-null
     * database.
     */
    fun getAllPendingSyncStateFlow() = getSyncStateDaoFlow()
            .flatMapLatest { it?.getAllPendingSyncStateFlow() ?: emptyFlow() }

    /**
     * Follows the same switching rule as getAllPendingSyncStateFlow, filtered by the given type
     * string.
     */
    fun getSyncStateByTypeFlow(value: String) = getSyncStateDaoFlow()
            .flatMapLatest { it?.getSyncStateByTypeFlow(value) ?: emptyFlow() }


    //========================================================================================
    // Operations
    //========================================================================================

    private suspend fun getOperationDao() = appDatabaseProvider.getDatabase()?.operationDao()

    /**
     * Null means either no database or no operation with this id.
     */
    suspend fun getOperation(id: Long) =
            getOperationDao()?.getById(id)

    suspend fun getAllOperation() =
            getOperationDao()?.getAll()

    /**
     * The DAO's insert result is dropped, and if no database is open the call silently does
     * nothing.
     */
    suspend fun insertOperation(op: Operation) {
            getOperationDao()?.insert(op)
    }

    /**
     * Inserts the whole list in one DAO call. Nothing is inserted when the database is missing.
     */
    suspend fun insertOperations(op: List<Operation>) {
            getOperationDao()?.batchInsert(op)
    }

    suspend fun updateOperation(op: Operation) {
            getOperationDao()?.update(op)
    }

    suspend fun deleteOperationById(id: Long) {
            getOperationDao()?.deleteById(id)
    }

    suspend fun deleteAllOperations() {
            getOperationDao()?.deleteAll()
    }

    /**
     * Deletes only operations whose data type is Message and whose action is MessageFlagUpdate,
     * for the given ids. DeleteMessage operations for the same messages are kept.
     */
    suspend fun removeMessageFlagUpdateOperations(deletedMessages: List<Long>) {
            getOperationDao()?.deleteOperationByDataTypeAndAction(
                ids = deletedMessages,
                dataType = DataType.Message.value,
                action = ValidOperations.MessageFlagUpdate.value
            )
    }

    /**
     * The reverse of removeMessageFlagUpdateOperations: it removes only DeleteMessage operations
     * and leaves flag-update operations for these ids in place.
     */
    suspend fun removeDeleteMessageOperations(deletedMessages: List<Long>) {
            getOperationDao()?.deleteOperationByDataTypeAndAction(
                ids = deletedMessages,
                dataType = DataType.Message.value,
                action = ValidOperations.DeleteMessage.value
            )
    }

    //========================================================================================
    // Sync Info
    //========================================================================================

    private suspend fun getSyncInfoDao() = appDatabaseProvider.getDatabase()?.syncInfoDao()

    /**
     * Null when no database is open or no sync info has this id.
     */
    suspend fun getSyncInfo(id: Long) =
            getSyncInfoDao()?.getById(id)

    suspend fun getAllSyncInfo() =
            getSyncInfoDao()?.getAll()

    /**
     * No-op without a database, and the inserted row id is not returned.
     */
    suspend fun insertSyncInfo(syncInfo: SyncInfo) {
            getSyncInfoDao()?.insert(syncInfo)
    }

    suspend fun updateSyncInfo(syncInfo: SyncInfo) {
            getSyncInfoDao()?.update(syncInfo)
    }

    suspend fun deleteSyncInfo(id: Long) {
            getSyncInfoDao()?.deleteById(id)
    }

    suspend fun deleteAllSyncInfo() {
            getSyncInfoDao()?.deleteAll()
    }

    //========================================================================================
    // Message
    //========================================================================================

    private suspend fun getMessageDao() = appDatabaseProvider.getDatabase()?.messageDao()

    private fun getMessageDaoFlow() = appDatabaseProvider.databaseFlow.map { it?.messageDao() }

    /**
     * The logged size is null when no database is open, which tells that case apart from an empty
     * result of size 0.
     */
    suspend fun getMessageWithPendingAudio() =
        getMessageDao()?.getMessageWithPendingAudio().also {
            Timber.tag("DataRepository").d("getMessageWithPendingAudio", Jargs.int("size", it?.size))
        }

    /**
     * This is the only message lookup moved to Dispatchers.IO here. The other message calls run on
     * the caller's dispatcher.
     */
    suspend fun getMessage(id: Long) =
            withContext(Dispatchers.IO) { getMessageDao()?.getMessageById(id) }

    suspend fun getMessageByRemotedId(messageId: String) =
            getMessageDao()?.getMessageByRemoteId(messageId)

    suspend fun getMessageByChecksum(audioChecksum: String) =
        getMessageDao()?.getMessageByChecksum(audioChecksum)

    /**
     * Declared suspend even though it only builds a flow, so callers need a coroutine just to get
     * the flow.
     */
    suspend fun getMessageByRemotedIdFlow(messageId: String) =
            getMessageDaoFlow().flatMapLatest { it?.getMessageByRemoteIdFlow(messageId) ?: emptyFlow() }

    /**
     * Re-subscribes to the message's query on each new database, and emits nothing while no
     * database is open.
     */
    fun getMessageFlowById(id: Long) = getMessageDaoFlow()
            .flatMapLatest { it?.getMessageByIdFlow(id) ?: emptyFlow() }

    suspend fun updateMessage(message: Message) {
        getMessageDao()?.update(message)
    }

    /**
     * Inserts only messages that are new both to the database and to this batch, and returns how
     * many were picked. For example, input [A, B, A] with B already stored gives [A] and returns
     * 1. The count is taken before the insert, so it stays nonzero even if the batch insert throws
     * a non-full SQLite error that is then logged.
     */
    suspend fun insertBatchMessage(messages: List<Message>): Int {
        val filteredMessageList: MutableList<Message> = mutableListOf()
        // Declared outside the loop and reassigned for each message.
        var localDbMessage: Message?
        var filterTemporaryList: List<Message>?
        try {
            for (message in messages) {
                // Makes one DAO lookup per incoming message. With no database this is null, so
                // every message counts as new.
                localDbMessage = getMessageDao()?.getMessageByRemoteId(message.messageId)

                filterTemporaryList =
                    filteredMessageList.filter { filterMessage -> filterMessage.messageId == message.messageId }
                // The second check keeps the first copy of a repeated messageId within the same
                // batch, because later copies find it in filteredMessageList.
                if (localDbMessage == null && filterTemporaryList.isEmpty()) {
                    filteredMessageList.add(message)
                }
            }

            // Skips the DAO call entirely when nothing new is left.
            if (filteredMessageList.size > 0) {
                getMessageDao()?.batchInsert(filteredMessageList)
            }
        } catch (e: Exception) {
            // A full-storage error is rethrown as a new SQLiteFullException so callers can react
            // to it. Other SQLite errors are only logged. Any other exception falls through with
            // no log, and the count is still returned.
            if (e is SQLiteFullException)
                throw SQLiteFullException("Storage Full Exception")
            else if (e is SQLiteException)
                Timber.tag("DataRepository")
                    .e("insertBatchMessage error.", Jargs.exception("Exception", e))
        }
        return filteredMessageList.size
    }

    /**
     * Deletes every file in directory whose name contains the message's resourceUri
     * (case-sensitive), together with a .txt file that has the same base name. For example, with
     * resourceUri "abc" and files "abc.amr" and "abc.txt", both files match. "abc.amr" finds
     * "abc.txt" as its text file, and both are deleted. When the loop reaches "abc.txt", the
     * exists() checks skip the deletes.
     */
    private fun deleteImportedVMs(importVMEntry: Message, directory: File) {
        try {
            // listFiles() returns null when the path is not a directory or cannot be read, and the
            // method then just returns.
            val deleteImportedVMToBeDeletedList = directory.listFiles() ?: return
            if (deleteImportedVMToBeDeletedList.isEmpty())
                return
            // Only the first file's extension is logged, whatever mix of files the directory
            // holds.
            Timber.tag("DataRepository")
                .d(
                    "deleteImportedVMs",
                    Jargs.int(
                        "ToBeDeletedFileListSize",
                        deleteImportedVMToBeDeletedList.size
                    ),
                    Jargs.string(
                        "ToBeDeletedFileExtension",
                        deleteImportedVMToBeDeletedList[0].extension
                    )
                )

            // With no resourceUri there is nothing to match against, so no files are deleted.
            val resourceUri = importVMEntry.resourceUri ?: return

            // Look for the files which contain the message's resource URI as part of their name.
            val deleteImportedVMToBeDeleted =
                deleteImportedVMToBeDeletedList.filter { it.name.contains(resourceUri, false) }

            // A matched file is deleted only if a matching .txt file exists. Without one,
            // return@forEach skips it and moves on to the next match.
            deleteImportedVMToBeDeleted.forEach { deleteImportedVM ->
                // Find the text file with the same base name as the matched file.
                val parentPath = deleteImportedVM.name.substringBeforeLast(".")
                // The base name is the part before the last dot, and the extension check ignores
                // case, so "x.TXT" also counts as the text file for "x.amr".
                val deleteImportedVMTextFileList = deleteImportedVMToBeDeletedList.filter {
                    parentPath == it.name.substringBeforeLast(".")
                            && it.extension.lowercase(Locale.ROOT) == "txt"
                }
                if (deleteImportedVMTextFileList.isEmpty())
                    return@forEach
                val deleteImportedVMTextFile = deleteImportedVMTextFileList.first()

                Timber.tag("DataRepository")
                    .d(
                        "VM ToBeDeleted",
                        Jargs.string("ToBeDeletedFilePath", deleteImportedVM.absolutePath),
                        Jargs.string("deleteImportedVM", deleteImportedVM.name),
                        Jargs.string("ToBeDeletedTextFile", deleteImportedVMTextFile.name)
                    )

                // The exists() check stops a file that an earlier loop step already deleted from
                // being deleted again.
                if (deleteImportedVM.exists()) {
                    val deleted = deleteImportedVM.delete()
                    Timber.tag("DataRepository")
                        .d("File Deleted", Jargs.bool("isDeleted", deleted))
                }
                if (deleteImportedVMTextFile.exists()) {
                    val deleted = deleteImportedVMTextFile.delete()
                    Timber.tag("DataRepository")
                        .d("File Deleted", Jargs.bool("isDeleted", deleted))
                }
            }
        } catch (exception: IOException) {
            Timber.tag("DataRepository")
                .e("deleteImportedVMs error.", Jargs.exception("Exception", exception))
        }
    }

    //========================================================================================
    // Greeting
    //========================================================================================

    private suspend fun getGreetingDao() = appDatabaseProvider.getDatabase()?.greetingDao()

    suspend fun getGreeting(id: Long) =
            getGreetingDao()?.getGreetingById(id)

    /**
     * The flag string is passed straight to the DAO query that picks the selected greeting.
     */
    suspend fun getSelectedGreeting(flag: String) =
            getGreetingDao()?.getSelectedGreeting(flag)

    suspend fun getAllLocalGreetings() =
            getGreetingDao()?.getAllGreetings()

    suspend fun getLocalPersonalGreeting() =
        getGreetingDao()?.getLocalPersonalGreeting()

    suspend fun getGreetingByRemoteId(greetingId: String) =
            getGreetingDao()?.getGreetingByRemoteId(greetingId)

    /**
     * As with messages, a null logged size means no database was open.
     */
    suspend fun getGreetingsWithPendingAudio() =
        getGreetingDao()?.getGreetingsWithPendingAudio().also {
            Timber.tag("DataRepository").d("getGreetingsWithPendingAudio", Jargs.int("size", it?.size))
        }

    /**
     * Runs on Dispatchers.IO. The insert result is treated as a row id, so a value of 1 or more is
     * logged as success, and a missing database (null, taken as 0) is logged as failure. SQLite
     * errors are logged and swallowed.
     */
    suspend fun insertGreeting(greetings: Greetings) {
            withContext(Dispatchers.IO) {
                try {
                    getGreetingDao()?.insert(greetings).also {
                        Timber.tag("DataRepository").d(
                                "Inserting greeting ${greetings.greetingId} on local DB.",
                                Jargs.bool("isSuccessfullyInserted", (it ?: 0L) >= 1))
                    }
                } catch (e: SQLiteException) {
                Timber.tag("DataRepository")
                    .e("insertGreeting error.", Jargs.exception("Exception", e))
            }
            }
    }

    /**
     * Unlike insertGreeting, SQLite errors are not caught here and reach the caller. The logged
     * success flag is true when the update reports at least one changed row.
     */
    suspend fun updateGreeting(greetings: Greetings) {
            withContext(Dispatchers.IO) {
                getGreetingDao()?.update(greetings).also {
                    Timber.tag("DataRepository").d(
                            "Updating greeting on local DB.",
                        Jargs.string("greetingId", greetings.greetingId),
                        Jargs.string("NameTo", greetings.name),
                            Jargs.string("FlagTo", greetings.flag),
                        Jargs.int("LocalDefaultTo", greetings.localDefault),
                            Jargs.bool("isSuccessfullyUpdated", (it ?: 0) >= 1))
                }
            }
    }

    /**
     * No-op when no database is open.
     */
    suspend fun deleteAllGreetings() {
            getGreetingDao()?.deleteAllGreetings()
    }


    //========================================================================================
    // Cloud API
    //========================================================================================

    suspend fun updateVMPin(oldPin: String, newPin: String) =
            vmSvcManager.updateVMPin(
                VVMProfileChangePin(oldPin, newPin)
            )

    /**
     * The request runs on Dispatchers.IO, and its result goes back to the caller unchanged.
     */
    suspend fun verifyPin(currentVMPin: String) =
            withContext(Dispatchers.IO) { vmSvcManager.verifyVMPin(
                VMPinVerifyRequest(currentVMPin)
            ) }

    /**
     * The upload result is always returned. Only on SUCCESS is the local personal greeting changed
     * as well.
     */
    suspend fun uploadGreeting(
            title: String,
            type: String,
            duration: Int,
            flag: String,
            greeting: MultipartBody.Part
        ): ApiResult<String> {
        return withContext(Dispatchers.IO) {
            vmSvcManager.uploadGreeting(title, type, duration, flag, greeting).also {
                if (it.status == ApiResult.Status.SUCCESS) {
                    // The DAO is looked up again after the upload, so the database used is
                    // whichever one is current at that moment.
                    val personalGreeting = getGreetingDao()?.getLocalPersonalGreeting()
                    if (personalGreeting != null) {
                        // The flag is cleared on every successful upload. localDefault is reset to
                        // 0 only when the uploaded type equals GreetingType.Personal.value. For
                        // example, uploading a non-personal type clears the flag but keeps
                        // localDefault.
                        personalGreeting.flag = null
                        if (type == GreetingType.Personal.value ) {
                            personalGreeting.localDefault = 0
                        }
                        // The DAO is fetched a third time here, and the !! throws if that lookup
                        // comes back null.
                        getGreetingDao()!!.update(personalGreeting).also { response ->
                            Timber.tag("DataRepository").d("Updating greeting on local DB successfully.", Jargs.int("row", response))
                        }
                    }
                    Timber.tag("DataRepository").d("Updating greeting.", Jargs.type("request body", greeting))
                }
            }
        }
    }

    /**
     * Removes the flag on the server only. No local greeting row is changed.
     */
    suspend fun removeGreetingFlagByObjectId(objectId: String, flag: String) =
        withContext(Dispatchers.IO) {
            vmSvcManager.deleteGreetingFlag(objectId, flag)
        }

    /**
     * The parameter order is flag then objectId, which is the reverse of
     * removeGreetingFlagByObjectId. Like that method, it changes only the server.
     */
    suspend fun updateGreetingFlagByObjectId(flag: String, objectId: String) =
        withContext(Dispatchers.IO) {
            vmSvcManager.updateGreetingFlag(FlagUpdateRequest(flag, objectId))
        }

    /**
     * On SUCCESS, the server's returned data becomes both the new greetingId and the new
     * resourceUri of the local greeting. The existing row is updated if one is found; otherwise a
     * new row is inserted.
     */
    suspend fun renameGreeting(greeting: Greetings, newTitle: String) : ApiResult<String> {
        return withContext(Dispatchers.IO) {
            // resourceUri.toString() turns a null resourceUri into the text "null" in the request.
            vmSvcManager.renameGreeting(
                GreetingTitleUpdateRequest(
                    newTitle,
                    greeting.resourceUri.toString()
                )
            ).also { result ->
                if(result.status == ApiResult.Status.SUCCESS){
                    // As with resourceUri, a null data field here becomes the string "null" and is
                    // stored as the id.
                    val greetingResponseId = result.data.toString()
                    // The lookup uses the local id. greetingId cannot be used, because the server
                    // has just replaced it.
                    val existedGreetings = getGreeting(greeting.id)
                    if(existedGreetings != null){
                        // copy keeps the local id, so the update hits the same row, while the
                        // identifiers and the name are replaced.
                        val changedGreeting = greeting.copy(greetingId = greetingResponseId,
                            name = newTitle,
                            resourceUri = greetingResponseId)
                        getGreetingDao()?.update(changedGreeting).also {
                            Timber.tag("DataRepository").d(
                                "Updating greeting on local DB.",
                                Jargs.string("greetingId", changedGreeting.greetingId),
                                Jargs.string("NameTo", changedGreeting.name),
                                Jargs.string("FlagTo", changedGreeting.flag),
                                Jargs.int("LocalDefaultTo", changedGreeting.localDefault),
                                Jargs.bool("isSuccessfullyUpdated", (it ?: 0) >= 1))
                        }
                    }
                    else {
                        // The id is not passed, so the default id from Greetings applies to the
                        // inserted row. All other fields are copied from the old greeting.
                        val changedGreeting = Greetings(
                            greetingId = greetingResponseId,
                            name = newTitle,
                            utcTimestamp = greeting.utcTimestamp,
                            audioContentType = greeting.audioContentType,
                            audioLocalFile = greeting.audioLocalFile,
                            resourceUri = greetingResponseId,
                            duration = greeting.duration,
                            type = greeting.type,
                            flag = greeting.flag,
                            localDefault = greeting.localDefault,
                            audioPayloadUrl = greeting.audioPayloadUrl,
                            audioStatus = greeting.audioStatus
                        )
                        // The insert result is not checked, so the log below always reports
                        // success.
                        getGreetingDao()?.insert(changedGreeting)
                        Timber.tag("DataRepository").d(
                            "Inserting greeting on local DB.",
                            Jargs.string("greetingId", changedGreeting.greetingId),
                            Jargs.string("NameTo", changedGreeting.name),
                            Jargs.string("FlagTo", changedGreeting.flag),
                            Jargs.int("LocalDefaultTo", changedGreeting.localDefault),
                            Jargs.bool("isSuccessfullyUpdated", (1) >= 1))
                    }
                }
            }
        }
    }

    /**
     * Passes straight to the provider. The flows above move to whatever database the provider
     * emits next, and the suspend calls use it from their next call on.
     */
    fun loadDatabaseForChangedMsisdn(fromMsisdn: String, toMsisdn: MSISDN) {
        appDatabaseProvider.loadDatabaseForChangedMsisdn(fromMsisdn, toMsisdn)
    }
}
