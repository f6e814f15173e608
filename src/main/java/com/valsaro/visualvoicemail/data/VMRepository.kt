/*
 * Keeps a local database of voicemail messages and greetings in step with the voicemail service,
 * and hands them to callers as ApiResult values or flows. Server calls go through vmSvcManager.
 * Their results are written through DAOs fetched from appDatabaseProvider on each use. Every DAO
 * call is a safe call, so database steps are skipped when the provider yields no database. Most
 * network and bulk database work runs on Dispatchers.IO via withContext. Flows map the provider's
 * database flow to a DAO and switch to that DAO's query with flatMapLatest. Audio files are
 * removed through fileUtil together with their rows.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.FlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.api.model.VMTranscriptUpdateRequest
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.daos.GreetingDao
import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.daos.OperationDao
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

/*
    Manage all data related operations.  Fetch data from from network or from local db
*/

class VMRepository internal constructor(
    val context: Context,
    private val appDatabaseProvider: AppDatabaseProvider,
    vmSvcManager: Lazy<VMSvcManager>,
    fileUtil: Lazy<FileUtil>,
    metricOperations: Lazy<MetricOperations>,
) : KoinComponent {

    /**
     * Each dependency is wrapped in a Koin Lazy, so nothing is resolved from the container until
     * the matching property below is first read.
     */
    constructor(context: Context, appDatabaseProvider: AppDatabaseProvider) : this(
        context,
        appDatabaseProvider,
        KoinJavaComponent.inject(VMSvcManager::class.java),
        KoinJavaComponent.inject(FileUtil::class.java),
        KoinJavaComponent.inject(MetricOperations::class.java),
    )

    /**
     * These three properties delegate to the Lazy values: the first read resolves the instance and
     * later reads reuse it.
     */
    internal val vmSvcManager: VMSvcManager by vmSvcManager
    val fileUtil: FileUtil by fileUtil
    val metricOperations: MetricOperations by metricOperations

    /**
     * Removes a greeting locally only. The row is deleted by local id, and the audio file is
     * deleted afterwards whether or not a row was removed.
     */
    private suspend fun deleteGreeting(idGreeting: Long, audioLocalFileName: String) {
        withContext(Dispatchers.IO) {
            val isSuccessfullyDeleted =
                greetingDao()?.deleteGreetingById(idGreeting) ?: 0 >= 1
            fileUtil.deleteFile(audioLocalFileName)
            Timber.tag("VMRepository").d(
                "Deleting Greeting $idGreeting from local DB.",
                Jargs.bool("isSuccessfullyDeleted", isSuccessfullyDeleted)
            )
        }
    }

    /**
     * Downloads the audio for one message. The online check comes first, so an offline call leaves
     * the row untouched. The message is marked Downloading and saved before the network call, so
     * flows over the message table show that state while the transfer runs. Any returned data is
     * upserted, on failure as well as on success.
     */
    suspend fun downloadAudioPayload(message: Message): ApiResult<Message> {
        return withContext(Dispatchers.IO) {
            if (!CheckInternet.isOnline(context)) {
                return@withContext ApiResult.error(
                    "No internet connection",
                    message,
                    ApiResult.ErrorCodes.NoInternet.value
                )
            }

            message.audioStatus = AudioStatus.Downloading.value
            messageDao()?.update(message)

            val response = vmSvcManager.downloadAudioPayload(message, fileUtil)
            // With no data in the response, the caller's message is returned in the error, and the
            // Downloading status saved above is not changed here.
            val resultData = response.data ?: return@withContext ApiResult.error(
                response.message ?: "", message
            )

            messageDao()?.insertOrUpdateMessage(resultData)

            if (response.status == ApiResult.Status.SUCCESS) {
                return@withContext ApiResult.success(resultData)
            } else {
                // The error carries the returned data that was just saved, not the caller's
                // message.
                return@withContext ApiResult.error("", resultData)
            }
        }
    }

    /**
     * Greeting counterpart of the single-message download. It keeps the same order of online
     * check, Downloading save, service call and upsert, using the greeting DAO.
     */
    suspend fun downloadGreetingAudioPayload(greeting: Greetings): ApiResult<Greetings> {
        return withContext(Dispatchers.IO) {
            if (!CheckInternet.isOnline(context)) {
                return@withContext ApiResult.error(
                    "No internet connection",
                    greeting,
                    ApiResult.ErrorCodes.NoInternet.value
                )
            }

            greeting.audioStatus = AudioStatus.Downloading.value
            greetingDao()?.update(greeting)

            val response = vmSvcManager.downloadGreetingAudioPayload(greeting, fileUtil)
            val resultData = response.data ?: return@withContext ApiResult.error(
                response.message ?: "", greeting
            )

            greetingDao()?.insertOrUpdateGreeting(resultData)

            if (response.status == ApiResult.Status.SUCCESS) {
                return@withContext ApiResult.success(resultData)
            } else {
                // As with the message download, the error carries the returned greeting data that
                // was just saved.
                return@withContext ApiResult.error("", resultData)
            }
        }
    }


    /**
     * Downloads every message whose audio is pending, one at a time, then asks the database again
     * which are still pending. The result is decided by that second query, not by the individual
     * responses. A non-empty list becomes an error carrying those messages. An empty list, or no
     * DAO at all, counts as success with an empty list.
     */
    suspend fun downloadAudioPayload(): ApiResult<List<Message>> = withContext(Dispatchers.IO) {
        Timber.tag("VMRepository").d("downloadAudioPayload")
        if (!CheckInternet.isOnline(context)) {
            return@withContext ApiResult.error(
                message = "No internet connection",
                data = emptyList(),
                code = ApiResult.ErrorCodes.NoInternet.value
            )
        }

        //Get list of msgs needing to be downloaded
        val messagesToDownload = messageDao()?.getMessageWithPendingAudio()
        // A failed download does not stop the loop. A response without data is skipped, and that
        // message keeps the Downloading status saved just before its call.
        messagesToDownload?.forEach { message ->

            //Update the state to downloading
            message.audioStatus = AudioStatus.Downloading.value
            messageDao()?.update(message)

            //Call the downloadAudioPayload api
            val result = vmSvcManager.downloadAudioPayload(message, fileUtil)

            Timber.tag("VMRepository").d("result: $result")

            //If successful, process the results
            result.data?.run {
                Timber.tag("VMRepository").d("message- id:$id, audioStatus:$audioStatus, audioFile:$audioLocalFile, checksum:$audioChecksum")
                messageDao()?.insertOrUpdateMessage(this)
            }
        }

        //Return the list of messages that still need to be downloaded
        return@withContext messageDao()?.getMessageWithPendingAudio()?.let { messages ->
            if (messages.isNotEmpty())
                ApiResult.error("", messages)
            else
                ApiResult.success(emptyList())
        } ?: ApiResult.success(emptyList())
    }

    /**
     * Greeting counterpart of the bulk message download. It uses the same loop, the same re-query
     * of pending greetings, and the same mapping of a non-empty remainder to an error.
     */
    suspend fun downloadGreetingAudioPayload(): ApiResult<List<Greetings>> = withContext(Dispatchers.IO) {
        if (!CheckInternet.isOnline(context)) {
            return@withContext ApiResult.error(
                message = "No internet connection",
                data = emptyList(),
                code = ApiResult.ErrorCodes.NoInternet.value
            )
        }

        //Get list of greetings needing to be downloaded
        val greetingsToDownload = greetingDao()?.getGreetingsWithPendingAudio()
        greetingsToDownload?.forEach { greeting ->
            //Update the state to downloading
            greeting.audioStatus = AudioStatus.Downloading.value
            greetingDao()?.update(greeting)

            //Call the downloadGreetingAudioPayload api
            val result = vmSvcManager.downloadGreetingAudioPayload(greeting, fileUtil)

            //If successful, process the results
            result.data?.run {
                greetingDao()?.insertOrUpdateGreeting(this)
            }
        }

        //Return the list of greetings that still need to be downloaded
        return@withContext greetingDao()?.getGreetingsWithPendingAudio()?.let { greetings ->
            if (greetings.isNotEmpty())
                ApiResult.error("", greetings)
            else
                ApiResult.success(emptyList())
        } ?: ApiResult.success(emptyList())
    }


    /**
     * Deletes a greeting on the server first and touches local data only when the server reports
     * success. Errors and missing network are returned with data false. Success deletes the row
     * and audio file and bumps two metric counters.
     */
    suspend fun deleteGreeting(greeting: Greetings): ApiResult<Boolean> {
        return withContext(Dispatchers.IO) {
            val apiResult = vmSvcManager.deleteGreeting("${greeting.resourceUri}")
            Timber.tag("VMRepository").d("Deleting a Greeting from Greeting Fragment: ", Jargs.string("greetingId", "${greeting.resourceUri}"))
            when (apiResult.status) {
                ApiResult.Status.ERROR -> {
                    Timber.tag("VMRepository").d("DeleteGreeting error message.", Jargs.long("greeting id", greeting.id), Jargs.string("greeting resource uri", greeting.resourceUri), Jargs.string("apiResult.message",apiResult.message))
                    return@withContext ApiResult.error(apiResult.message ?: "", false, apiResult.code)
                }
                ApiResult.Status.NoNetworkConnection -> {
                    return@withContext ApiResult.noNetworkConnection(apiResult.message ?: "", false)
                }
                ApiResult.Status.SUCCESS -> {

                    deleteGreeting(greeting.id, greeting.audioLocalFile)

                    Timber.tag("VMRepository").d("Greeting deleted successfully.", Jargs.string("resourceuri", greeting.resourceUri))

                    // Each successful delete adds two counts: greetings.deleted always, plus
                    // greetings.name.deleted when the type matches the Name greeting type,
                    // otherwise greetings.personal.deleted.
                    metricOperations.incrementMetricCounter("greetings.deleted")
                    metricOperations.incrementMetricCounter(
                        if(greeting.type == GreetingType.Name.value) "greetings.name.deleted" else "greetings.personal.deleted")
                }
            }
            // Reached only from the SUCCESS branch, because the other two branches return early.
            ApiResult.success(true)
        }
    }

    internal fun getFlagUpdateRequest(messages: List<Message>): List<FlagUpdateRequest> {
        val updateFlagsList = mutableListOf<FlagUpdateRequest>()
        // Produces one request per message, in input order; an empty list gives an empty list.
        // The body names the flag that is added (PUT, marking read) or removed (DELETE, marking
        // unread): the Seen flag either way.
        messages.forEach {
            updateFlagsList.add(
                FlagUpdateRequest(Flag.SEEN.displayName, it.messageId)
            )
        }
        return updateFlagsList
    }

    /**
     * The getter builds a new lambda on each access, and each invocation asks the provider for the
     * database again. Callers therefore get the DAO of the current database, or null when there is
     * none.
     */
    private val greetingDao: suspend () -> GreetingDao?
        get() = {
            appDatabaseProvider.getDatabase()?.greetingDao()
        }

    /**
     * Emits a DAO, or null, each time the provider's database flow emits. The flow functions below
     * switch to the new DAO's query with flatMapLatest.
     */
    private val greetingDaoFlow: Flow<GreetingDao?>
        get() = appDatabaseProvider.databaseFlow.map { AppDatabase -> AppDatabase?.greetingDao()
    }

    /**
     * Returns the audio file name stored for a greeting's remote id, or null when there is no DAO
     * or no such greeting. syncAllGreetings uses it to tell whether audio already exists locally.
     */
    private suspend fun getGreetingWithAudioPayloadByObjectId(objectId: String): String? {
        val greetingDao =  greetingDao()
        return greetingDao?.getGreetingAudioLocalFile(objectId)
    }

    /**
     * Zero when no DAO is available; getPersonalGreetingsCount behaves the same way.
     */
    private suspend fun getGreetingsCountFromDb(): Int {
        val greetingDao = greetingDao()
        return greetingDao?.getGreetingsCount() ?: 0
    }

    /**
     * Works like greetingDao: a fresh lookup on each call, and null without a database.
     * operationDao below follows the same pattern.
     */
    internal val messageDao: suspend () -> MessageDao?
        get() = {
            appDatabaseProvider.getDatabase()?.messageDao()
        }

    private val messageDaoFlow: Flow<MessageDao?>
        get() = appDatabaseProvider.databaseFlow.map { AppDatabase -> AppDatabase?.messageDao() }

    internal val operationDao: suspend () -> OperationDao?
        get() = {
            appDatabaseProvider.getDatabase()?.operationDao()
        }

    private suspend fun getPersonalGreetingsCount(): Int {
        val greetingsDao = greetingDao()
        return greetingsDao?.getPersonalGreetingsCount() ?: 0
    }


    // Deletes every local greeting whose resource URI is not in the given list.
    private suspend fun removeLocalGreetingsNotInList(greetingsList: List<Greetings>) {
        withContext(Dispatchers.IO) {
            // With no DAO the function ends without deleting anything.
            val localGreetings = greetingDao.invoke()?.getAllGreetings() ?: return@withContext
            for (localGreeting in localGreetings) {
                // Matching is by resourceUri, and each local greeting is checked against the whole
                // list. An empty list therefore removes every local greeting and its audio file. A
                // list holding URIs a and b keeps the local rows for a and b and deletes a local
                // c.
                if (greetingsList.any { it.resourceUri == localGreeting.resourceUri }.not()) {
                    deleteGreeting(localGreeting.id, localGreeting.audioLocalFile)
                }
            }
        }
    }

    // Only recent or seen flags are written to the database.
    internal suspend fun updateFlagInDB(messageId: String, value: Int) {
        // Other flag values return without any database write and without any signal to the
        // caller.
        if (Flag.isRecentOrSeen(value).not()) return
        messageDao.invoke()?.flagUpdate(messageId, value)
    }

    internal suspend fun updateFlagInDBByBatch(messageIds: List<String>, value: Int) {
        Timber.tag("voicemail").d("update flag in db", Jargs.int("flg", value))
        if (Flag.isRecentOrSeen(value).not()) return
        // Applies the same filter as updateFlagInDB, after logging. The DAO call takes the whole
        // id list and handles the chunking.
        messageDao.invoke()?.batchFlagUpdateByMessageIdChunked(messageIds, value)
    }


    /**
     * Looks the greeting up by remote id and, when found, runs the full server-then-local
     * deleteGreeting. A missing row and a missing DAO both give an Unknown error with no data.
     */
    suspend fun deleteGreetingByObjectId(objectId: String?): ApiResult<Boolean> = withContext(Dispatchers.IO) {
        greetingDao.invoke()?.getGreetingByRemoteId(objectId)?.let {
            deleteGreeting(it)
        } ?: ApiResult.error("Greeting not Found Locally", code = ApiResult.ErrorCodes.Unknown.value)
    }

    /**
     * Local-only removal by remote id. There is no server call, and nothing happens when the
     * greeting is not stored.
     */
    suspend fun deleteLocalGreetingByObjectId(objectId: String?) {
        greetingDao.invoke()?.getGreetingByRemoteId(objectId)?.let {
            greetingDao.invoke()?.deleteGreetingById(it.id)
            fileUtil.deleteFile(it.audioLocalFile)
        }
    }

   /**
    * Deletes the row by remote message id, then the audio file. The file name is passed in, not
    * read from the row.
    */
   suspend fun deleteLocalMessage(messageId: String, audioLocalFile: String?) {
        messageDao.invoke()?.deleteMessageByMessageId(messageId)
        fileUtil.deleteFile(audioLocalFile)
    }

    /**
     * Same as deleteLocalMessage, but keyed by the local row id.
     */
    suspend fun deleteLocalMessageById(id: Long, audioLocalFile: String?) {
        messageDao.invoke()?.deleteMessageById(id)
        fileUtil.deleteFile(audioLocalFile)
    }


    /**
     * When the database flow yields null, the switched-to flow is empty, so nothing is emitted
     * until a database appears.
     */
    fun getAllLocalMessagesFlow(): Flow<List<Message>> {
        return messageDaoFlow.flatMapLatest { messageDao ->
            messageDao?.getAllMessagesFlow() ?: emptyFlow()
        }
    }


    /**
     * Same switching as getAllLocalMessagesFlow, over all greetings.
     */
    fun getAllGreetingsFlow(): Flow<List<Greetings>> {
        return greetingDaoFlow.flatMapLatest { greetingDao ->
            greetingDao?.getAllGreetingsFlow() ?: emptyFlow()
        }
    }

    /**
     * Returns null, not an empty list, when there is no database.
     */
    suspend fun getAllLocalMessages(): List<Message>? {
        return messageDao()?.getAllMessages()
    }

    /**
     * Delete Message flow
     */
    suspend fun deleteLocalMessages(messageIds : List<String>) {
        // Audio files are removed first because their names come from the rows; deleting the rows
        // first would lose them. Ids with no local row are skipped here but are still passed to
        // the chunked row delete.
        messageIds.forEach { remoteId ->
            messageDao()?.getMessageByRemoteId(remoteId)?.let {
                fileUtil.deleteFile(it.audioLocalFile)
            }
        }
        messageDao()?.deleteMessagesByMessageIdsChunked(messageIds)
    }

    /**
     * Resolves the local id to a row and hands it to deleteMessage. An unknown id, or no database,
     * returns an error without reaching deleteMessageResult.
     */
    suspend fun deleteMessageById(id: Long): ApiResult<String> {
        val message = messageDao()?.getMessageById(id)
        return if ( message != null ) {
            deleteMessage(message)
        } else {
            ApiResult.error("Message to be deleted Not found in Local DB")
        }
    }
    /**
     * Runs deleteMessageResult on the IO dispatcher.
     */
    suspend fun deleteMessage(message: Message): ApiResult<String> =
            withContext(Dispatchers.IO) {
                deleteMessageResult(message)
            }

    /**
     * An empty list is rejected with an error before any IO work.
     */
    suspend fun deleteMessagesById(messages: List<Message>): ApiResult<List<String>> {
        return if( messages.isNotEmpty()) {
            deleteMessages(messages)
        } else {
            ApiResult.error("Empty Message List")
        }

    }

    /**
     * Runs deleteMessagesResult on the IO dispatcher.
     */
    suspend fun deleteMessages(messages: List<Message>): ApiResult<List<String>> =
            withContext(Dispatchers.IO) {
                deleteMessagesResult(messages)
        }

    /**
     * Delta sync of messages
     */
    suspend fun deltaSyncMessages(deltaSyncFromDate: String?): ApiResult<List<Message>> {
        // Fetches messages changed since deltaSyncFromDate and merges each one into the database.
        // Messages deleted elsewhere are only marked Local, and their rows are kept. Unknown
        // messages are inserted. Known messages are overwritten only when the flag matches and the
        // audio is neither downloaded nor downloading. The whole server list is returned as
        // success, including deleted entries.
        return withContext(Dispatchers.IO) {
            val apiResponse = vmSvcManager.getVoicemails(deltaSyncFromDate = deltaSyncFromDate)
            when (apiResponse.status) {
                ApiResult.Status.SUCCESS -> {
                    // A SUCCESS with null data skips the merge and is passed back unchanged.
                    apiResponse.data?.let { messageList ->
                        // Do matching
                        messageList.forEach { serverMessage ->
                            Timber.tag("VMRepository").d("voicemail.objectid=" + serverMessage.messageId)
                            when {
                                serverMessage.flag == Flag.DELETED.value -> {
                                    // this VM is deleted on other source; keep it local only
                                    Timber.tag("VMRepository").d("VM delete from other sources, keep it local only",
                                            Jargs.string("objectid", serverMessage.messageId)
                                    )
                                    // Only changes an existing row; a deleted message with no
                                    // local row leaves the database unchanged.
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
                                            // For example, a local row whose audio is Downloaded
                                            // is left as it is even when the flags match. A row
                                            // whose flag differs from the server's is left as it
                                            // is whatever its audio status.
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
                // Both failure statuses are returned as received, with no database change.
                ApiResult.Status.ERROR, ApiResult.Status.NoNetworkConnection -> apiResponse
            }
        }
    }


    suspend fun getGreetingById(greetingId: Long): Greetings?{
        return greetingDao()?.getGreetingById(greetingId)
    }
    /**
     * With no DAO this emits a single null rather than nothing.
     */
    fun getGreetingByIdFlow(id: Long): Flow<Greetings?> {
        return greetingDaoFlow.flatMapLatest { data ->
            data?.getGreetingByIdFlow(id) ?: flowOf(null)
        }
    }

    /**
     * Fetches one greeting from the server, stores it, and returns the stored row read back by
     * remote id, so the caller sees the database version. Unlike most methods here, it runs on the
     * caller's dispatcher.
     */
    suspend fun getGreetingByObjectId(objectId: String): Greetings? {

        val response = vmSvcManager.getGreetingByObjectId(objectId)
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                response.data?.let {
                    // Personal greetings fetched from the server become the local default
                    if (it.type == GreetingType.Personal.value)
                        it.localDefault = 1
                    greetingDao()?.insertOrUpdateGreeting(it)
                    return greetingDao()?.getGreetingByRemoteId(it.greetingId)
                }
            }

            ApiResult.Status.ERROR -> {
            }

            ApiResult.Status.NoNetworkConnection -> {
            }
        }

        // Also reached on ERROR, NoNetworkConnection, or a SUCCESS with null data.
        return null
    }

    /**
     * Returns an empty string when there is no DAO or no greeting with that remote id.
     */
    suspend fun getGreetingTypeByObjectId(objectId: String) : String {
        return greetingDao()?.getGreetingTypeByRemoteId(objectId)?:""
    }

    suspend fun getMessage(id: Long): Message?{
        return withContext(Dispatchers.IO){messageDao()?.getMessageById(id)}
    }

    /**
     * Looks the message up by the server's message id, unlike getMessage, which uses the local row
     * id.
     */
    suspend fun getMessageByRemotedId(messageId: String): Message? {
        return messageDao()?.getMessageByRemoteId(messageId)
    }

    /**
     * The DAO splits the id set into chunks. The result is empty when there is no database.
     */
    suspend fun getMessagesByIds(ids: HashSet<Long>): List<Message> {
        return messageDao()?.getMessagesByIdsChunked(ids) ?: emptyList()
    }

    /**
     * Emits null when no DAO exists; otherwise it follows the DAO's personal-greetings query.
     */
    fun getAllPersonalGreetingsFlow(): Flow<List<Greetings>?> {
        return greetingDaoFlow.flatMapLatest {
            it?.getAllPersonalGreetingsFlow() ?: flowOf(null)
        }
    }


    /**
     * Fetches one voicemail, upserts it, and returns the row read back by remote id. Any
     * non-success status or missing data gives null. Runs on the caller's dispatcher.
     */
    suspend fun getNewVoicemailFromObjectId(objectId: String): Message? {
        val result = vmSvcManager.getVoicemail(objectId, fileUtil)
        if (result.status == ApiResult.Status.SUCCESS) {
            val msg: Message = result.data as Message? ?: return null
            messageDao()?.insertOrUpdateMessage(msg)
            Timber.tag("VMRepository").d(
                "New PNS Message",
                Jargs.string("messageId", msg.messageId),
                Jargs.string("audio file", msg.audioLocalFile),
                Jargs.string("audio status", msg.audioStatus.toString())
            )

            return messageDao()?.getMessageByRemoteId(msg.messageId)
        }
        return null
    }

    suspend fun getRemoteVoiceMails(): List<Message>? = messageDao()?.getRemoteMessages()

    /**
     * The flag is a display-name string; syncAllGreetings passes Flag.GREETING_ON.displayName.
     */
    suspend fun getSelectedGreeting(flag: String): Greetings? = greetingDao()?.getSelectedGreeting(flag)

    /**
     * Returns 0 when there is no database.
     */
    suspend fun getUnreadMessagesCount(): Int = messageDao()?.getUnreadMessagesCount() ?: 0

    /**
     * Returns how many ids batchInsert returned. The result is 0 when the DAO is missing or an
     * SQLiteException is caught; other exceptions propagate.
     */
    suspend fun insertBatchMessage(messages: List<Message>): Int {
        var listOfInsertedIds : List<Long>? = null
        try {
            listOfInsertedIds = messageDao()?.batchInsert(messages)
        } catch (e: SQLiteException) {
            val jargs = Jargs.exception("Exception", e)
            Timber.tag("VMRepository").e("insertBatchMessage error.", jargs)
        }
        return listOfInsertedIds?.size ?: 0
    }

    /**
     * An SQLiteException is logged and swallowed, so callers cannot tell whether the insert
     * happened.
     */
    suspend fun insertMessage(message: Message) {
        try {
            messageDao()?.insert(message)
        } catch (e: SQLiteException) {
            val jargs = Jargs.exception("e", e)
            Timber.tag("VMRepository").e("insertMessage exception", jargs)
        }
    }

    /**
     * Marks a message as Local by local row id; updateMessageAsLocal does the same by remote id.
     */
    suspend fun markMessageAsLocal(id: Long) {
        messageDao()?.updateSyncStatusById(id, SyncStatus.Local.value)
    }

    // Re-runs the search each time the DAO flow emits a new DAO
    @OptIn(ExperimentalCoroutinesApi::class)
    fun searchAllLocalMessagesFlow(searchQuery: String): Flow<List<Message>> =
        messageDaoFlow.transformLatest { dao ->
            dao?.let { SearchAllLocalMessagesFlatMapLatest(this@VMRepository, searchQuery)(this, it) }
        }


    /**
     * Fetches the greetings from the server, stores them locally, restores the locally
     * selected greeting and reports the greeting counts.
     */
    suspend fun syncAllGreetings(): ApiResult<List<Greetings>> =
        withContext(Dispatchers.IO) {
            // Only SQLiteFullException is caught; any other exception from the service or the
            // database propagates to the caller.
            try {
                vmSvcManager.getGreetingsListResponse().run {
                    when (this.status) {
                        ApiResult.Status.SUCCESS -> {
                            when (val greetingsList = this.data) {
                                // A success without data yields a SUCCESS result with an empty
                                // list and leaves local greetings untouched.
                                null -> ApiResult(this.status, emptyList(), this.message)
                                else -> {
                                    // Read before the server records are upserted, so the personal
                                    // greeting chosen locally can be re-marked after the sync.
                                    var selectedGreeting =
                                        greetingDao()?.getLocalPersonalGreeting()
                                    greetingsList.forEach {
                                        Timber.tag("VMRepository")
                                            .d("greeting.objectid=${it.greetingId}")
                                        val greetings =
                                            getGreetingWithAudioPayloadByObjectId(it.greetingId)
                                        Timber.tag("VMRepository").d(
                                            "greeting ",
                                            Jargs.string("audio local file:", greetings)
                                        )
                                        // A greeting that already has a local audio file name is
                                        // saved as Downloaded instead of keeping the status from
                                        // the server record.
                                        if (!greetings.isNullOrBlank()) {
                                            it.audioStatus = AudioStatus.Downloaded.value
                                        }
                                        greetingDao()?.insertOrUpdateGreeting(it)
                                    }
                                    // Runs after all upserts, so every greeting just received is
                                    // kept; the rest lose their rows and audio files.
                                    removeLocalGreetingsNotInList(greetingsList)
                                    // Finds the greeting whose flag equals the GREETING_ON display
                                    // name. It is read after the upserts, so it reflects the
                                    // server's choice.
                                    val currentGreeting = getSelectedGreeting(
                                        Flag.GREETING_ON.displayName
                                    )

                                    // If the active greeting is personal, it becomes the local
                                    // default. Otherwise, the personal greeting captured at the
                                    // start gets localDefault 1 again, if it still exists. With no
                                    // active greeting, nothing is re-marked.
                                    if (currentGreeting != null) {
                                        if (currentGreeting.type == GreetingType.Personal.value) {
                                            Timber.tag("VMRepository")
                                                .d(
                                                    "Setting personal greeting localDefault equal to 1, during Greeting sync for " +
                                                        "Scenario 2"
                                                )
                                            currentGreeting.localDefault = 1
                                            greetingDao()?.update(currentGreeting)
                                        } else {
                                            Timber.tag("VMRepository")
                                                .d(
                                                    "Setting personal greeting localDefault equal to 1, during Greeting sync for " +
                                                        "Scenario 1"
                                                )
                                            if (selectedGreeting != null) {
                                                // Re-read by remote id because the captured object
                                                // predates the upsert and removal steps; a null
                                                // result means the greeting was removed.
                                                val localSelectedGreetingRecord =
                                                    greetingDao()
                                                        ?.getGreetingByRemoteId(selectedGreeting!!.greetingId)
                                                if (localSelectedGreetingRecord != null) {
                                                    localSelectedGreetingRecord.localDefault = 1
                                                    greetingDao()?.update(
                                                        localSelectedGreetingRecord
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // Counts are read after removal, so they describe the synced
                                    // state. They are added to the counters, not set.
                                    val localTotalGreetings = getGreetingsCountFromDb()
                                    val personalCount =
                                        getPersonalGreetingsCount()
                                    metricOperations.incrementMetricCounter(
                                        "greetings.total", localTotalGreetings
                                    )
                                    metricOperations.incrementMetricCounter(
                                        "greetings.personal.loaded", personalCount
                                    )

                                    ApiResult.success(greetingsList)
                                }
                            }
                        }
                        ApiResult.Status.ERROR,
                        ApiResult.Status.NoNetworkConnection -> this
                    }
                }
            } catch (e: SQLiteFullException) {
                // Storage exhaustion is reported with the StorageError code and no data.
                ApiResult.error(
                    e.message.toString(),
                    code = ApiResult.ErrorCodes.StorageError.value
                )
            }
        }


    /**
     * Runs UpdateMessageFlagAction on the IO dispatcher and returns its result.
     */
    suspend fun updateMessageFlag(message: Message, flag: Flag): ApiResult<Any> {
        return withContext(Dispatchers.IO) {
            return@withContext UpdateMessageFlagAction(message, flag, this@VMRepository)() as ApiResult<Any>
        }
    }

    /**
     * Fetches all voicemails, carries over local audio checksums, then upserts the server list in
     * one batch call and returns it as success. ERROR is returned unchanged.
     */
    suspend fun syncAllMessages(): ApiResult<List<Message>> {
        return withContext(Dispatchers.IO) {
            val messageResponse = vmSvcManager.getVoicemails()
            when (messageResponse.status) {
                ApiResult.Status.SUCCESS -> {
                    val messages =
                        messageResponse.data ?: return@withContext ApiResult<List<Message>>(
                            messageResponse.status, listOf(),
                            messageResponse.message
                        )
                    // Keep the locally stored audio checksum for messages already in the db
                    messages.map {
                        Timber.tag(TAG).d("voicemail.object id =${it.messageId}")
                        // A local checksum replaces the server's value. When there is no local
                        // row, or its checksum is null, the elvis returns before assigning, so the
                        // server value stays. For example, a local checksum c1 and a server value
                        // c2 give c1.
                        it.audioChecksum =
                            messageDao()?.getMessageByRemoteId(it.messageId)?.audioChecksum
                                ?: return@map null
                        it
                    }

                    messageDao()?.insertOrUpdateMessages(messages)
                    ApiResult.success(messages)
                }
                ApiResult.Status.ERROR -> messageResponse
                // The no-network result is rebuilt through noNetworkConnection with the same
                // message text.
                ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(messageResponse.message ?: "")
            }
        }
    }

    /**
     * Sends the language change to the service only. The local message row is not updated, and no
     * dispatcher switch is made.
     */
    suspend fun updateVmTranscriptLang(
        messageId: String,
        languageCode: String
    ): ApiResult<Any> {
        val transcriptLangRequest = VMTranscriptUpdateRequest(languageCode, messageId)
        return vmSvcManager.updateVmTranscriptLang(transcriptLangRequest)
    }

    /**
     * Runs updateMessagesFlagRequest on the IO dispatcher.
     */
    suspend fun updateMessagesFlag(messages: List<Message>, flag: Flag): ApiResult<Any> {
        return withContext(Dispatchers.IO) {
            return@withContext updateMessagesFlagRequest(messages, flag) as ApiResult<Any>
        }
    }

    /**
     * Writes flag.value by local ids with no server call. Unlike updateFlagInDBByBatch, it applies
     * no recent-or-seen filter.
     */
    suspend fun updateLocalMessagesFlag(localMessages: List<Message>, flag: Flag) {
            messageDao()?.batchFlagUpdateChunked(localMessages.map { it.id }, flag.value)
    }

    suspend fun updateMessage(message: Message) {
        messageDao()?.update(message)
    }

    suspend fun updateMessages(messages: List<Message>) {
        messageDao()?.insertOrUpdateMessages(messages)
    }

    /**
     * Looks up each sender's name in the contact cache and batch-updates only the messages whose
     * stored name changed. The filter sets cName as a side effect, so the passed-in objects change
     * as well.
     */
    suspend fun updateContactNames(messageList: List<Message>) {
        Timber.tag(TAG).d("updating contacts")
        val isContactPermissionEnabled = PermissionsUtil.checkContactsPermission(context)

        val updatedNameMsgs =
            messageList.filter {
                val name = CacheOperations.getContactName(it.from, isContactPermissionEnabled)
                // A null lookup always counts as a change, even when cName is already null. A name
                // equal to cName is skipped. For example, a cached "A" with cName "A" is excluded,
                // while a null lookup with cName "A" is included and cleared.
                if (name == null || name != it.cName) {
                    it.cName = name
                    true
                } else {
                    false
                }
            }

        messageDao()?.contactUpdateBatch(updatedNameMsgs)
    }

    suspend fun updateMessageAsLocal(objectId: String) {
        getMessageByRemotedId(objectId)?.let {
            // copy keeps every other field and changes only the sync status; the row is then saved
            // with update.
            val message = it.copy(vmSyncStatus = SyncStatus.Local.value)
            updateMessage(message)
        }
    }

    /**
     * TAG is used by syncAllMessages and updateContactNames; the other log calls pass the same
     * text as a literal.
     */
    companion object {
        private const val TAG = "VMRepository"
    }


    /**
     * Checks a stored greeting's flag against the given one. For SEEN, the stored flag must be
     * null or blank; for any other flag, it must equal that flag's display name. A missing DAO or
     * greeting gives false. For example, a stored null flag passes a SEEN check.
     */
    suspend fun verifyGreetingFlag(greetingFlag: Flag, objectId: String): Boolean {
        greetingDao()?.let {
            val greetings = it.getGreetingByRemoteId(objectId)
            return greetings?.run {
                if (greetingFlag == Flag.SEEN) {
                    flag.isNullOrBlank()
                } else {
                    flag == greetingFlag.displayName
                }
            } ?: false
        }
        return false
    }
}
