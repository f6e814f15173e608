/*
 * Sits between the UI and two repositories, passing most greeting reads, downloads, deletes and
 * renames straight to VMRepository or DataRepository. It adds logic of its own in a few places: it
 * marks the greetings sync as pending, keeps a single greeting flagged as the default, and
 * remembers which greeting was active before a change. After a successful upload, it moves the
 * recorded file into the app's Greetings folder and inserts a matching local row. The only mutable
 * state is the remembered previous greeting id, which setChangedGreetingId must fill before
 * modifyChangedGreeting can do anything.
 */
package com.valsaro.visualvoicemail.model.greeting

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.valsaro.android.sdk.security.api.SwitchingRequestBody
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.AudioType
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.GreetingSyncWorker
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.data.model.SyncState.Status
import com.valsaro.visualvoicemail.data.model.SyncState.SyncType
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Timber
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

/**
 * ioDispatcher is used only by doTriggerGreetingsSync; uploadGreeting switches to Dispatchers.IO
 * directly.
 */
@OpenForTesting
class GreetingsManager constructor(
    val context: Context,
    val dataRepository: DataRepository,
    val vmRepository: VMRepository,
    val metricOperations: MetricOperations,
    private val externalScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The getter calls the repository on every access, so each read of this property returns a
     * Flow from a fresh repository call.
     */
    val allGreetingsFlow: Flow<List<Greetings>>
        get() = vmRepository.getAllGreetingsFlow()

    /**
     * filterNotNull drops null emissions, so collectors only receive lists.
     */
    val allPersonalGreetingsFlow: Flow<List<Greetings>>
        get() = vmRepository.getAllPersonalGreetingsFlow().filterNotNull()

    suspend fun downloadGreetingAudioPayload(greeting: Greetings): ApiResult<Greetings> {
        return vmRepository.downloadGreetingAudioPayload(greeting)
    }

    suspend fun downloadGreetingAudioPayload(): ApiResult<List<Greetings>?> {
        return vmRepository.downloadGreetingAudioPayload()
    }

    suspend fun deleteGreeting(greetings: Greetings): ApiResult<Boolean> {
        return vmRepository.deleteGreeting(greetings)
    }

    /**
     * Running in externalScope's context makes the block a child of that scope's job rather than
     * the caller's, so cancelling the caller does not cancel the delete.
     */
    suspend fun deleteGreetingByObjectId(objectId: String?): ApiResult<Boolean> =
        withContext(externalScope.coroutineContext) {
            val result = vmRepository.deleteGreetingByObjectId(objectId)
            result
        }

    suspend fun deleteLocalGreetingByObjectId(objectId: String) {
        vmRepository.deleteLocalGreetingByObjectId(objectId)
    }

    /**
     * Only enqueues the worker and forwards the caller's owner and observer; no greetings are read
     * here.
     */
    fun doRefreshGreetings(context: Context, owner: LifecycleOwner, observer: Observer<in WorkInfo?>) {
        GreetingSyncWorker.enqueueGreetingSyncWork(context, owner, observer, true)
    }

    /**
     * Marks the greetings sync as Pending, creating its SyncState row on first use.
     */
    suspend fun doTriggerGreetingsSync() {
        withContext(ioDispatcher) {
            val syncState =
                dataRepository.getSyncStateByType(SyncState.SyncType.GreetingsSync.value)
            if (syncState == null) {
                dataRepository.insertSyncState(
                    SyncState(
                        syncType = SyncType.GreetingsSync.value,
                        status = Status.Pending.value
                    )
                )
            } else {
                // A sync already in progress is left alone so its Syncing status is not reset. For
                // example, Syncing stays Syncing, while any other status becomes Pending.
                if (syncState.status != Status.Syncing.value) {
                    val newSyncState = syncState.copy(status = Status.Pending.value)
                    dataRepository.updateSyncState(newSyncState)
                }
            }
        }
    }

    suspend fun getGreetingById(id: Long): Greetings? {
        return dataRepository.getGreeting(id)
    }

    fun getGreetingByIdFlow(id: Long): Flow<Greetings?> {
        return vmRepository.getGreetingByIdFlow(id)
    }

    suspend fun getGreetingByObjectId(objectId: String): Greetings? {
        return vmRepository.getGreetingByObjectId(objectId)
    }

    suspend fun getGreetingByRemoteId(objectId: String): Greetings? {
        return dataRepository.getGreetingByRemoteId(objectId)
    }

    fun getGreetingsSyncState(): Flow<SyncState?> =
        dataRepository.getSyncStateByTypeFlow(SyncState.SyncType.GreetingsSync.value)

    /**
     * Flags the chosen greeting GREETING_ON and clears the flag (to an empty string) on every
     * other local greeting, matched by id. localDefault is set to 1 or 0 only for Personal
     * greetings. If getAllLocalGreetings returns null, only the chosen greeting is updated.
     */
    suspend fun makeGreetingDefault(greetings: Greetings) {
        greetings.flag = Flag.GREETING_ON.displayName
        if (greetings.type == GreetingType.Personal.value) greetings.localDefault = 1
        dataRepository.updateGreeting(greetings)
        val allLocalGreetings = dataRepository.getAllLocalGreetings() ?: return
        for (eachLocalGreeting in allLocalGreetings) {
            if (greetings.id != eachLocalGreeting.id) {
                eachLocalGreeting.flag = ""
                if (eachLocalGreeting.type == GreetingType.Personal.value) eachLocalGreeting.localDefault =
                    0
                dataRepository.updateGreeting(eachLocalGreeting)
            }
        }
    }

    /**
     * Holds the remote object id of the greeting that was active before a change. It is null until
     * setChangedGreetingId is called, and modifyChangedGreeting never clears it.
     */
    private var changedFromGreetingId: String? = null

    fun getChangedGreetingId(): String? = changedFromGreetingId

    fun setChangedGreetingId(objectId: String) {
        changedFromGreetingId = objectId
    }

    /**
     * Returns false with no update when no previous id is held, when it is blank, or when it
     * equals the target. Otherwise the previous greeting is looked up by remote id. Its
     * localDefault is reset only when the new target is Personal, whatever the previous greeting's
     * own type is. For example, previous "A" and target "B" of type Personal give A a null flag,
     * localDefault 0, and a true result.
     */
    suspend fun modifyChangedGreeting(changeToGreetingId: String): Boolean {
        if (changedFromGreetingId.isNullOrBlank() || changeToGreetingId == changedFromGreetingId) return false
        val selectedGreetingType = vmRepository.getGreetingTypeByObjectId(changeToGreetingId)
        changedFromGreetingId?.let { dataRepository.getGreetingByRemoteId(it) }?.apply {
            flag = null // clear the flag of the previously active greeting
            if (selectedGreetingType == GreetingType.Personal.value) localDefault = 0
            dataRepository.updateGreeting(this)
            return true
        }
        // Reached only when no local greeting matches the remembered remote id.
        return false
    }

    /**
     * Like the delete above, the rename runs under externalScope's job.
     */
    suspend fun renameGreeting(greeting: Greetings, newTitle: String): ApiResult<String> =
        withContext(externalScope.coroutineContext) {
            dataRepository.renameGreeting(greeting, newTitle)
        }

    suspend fun syncAllGreetings(): ApiResult<List<Greetings?>> {
        val result = vmRepository.syncAllGreetings()
        return result
    }

    /**
     * Uploads the file as multipart form data. The ApiResult is returned unchanged whether or not
     * a local copy is recorded.
     */
    suspend fun uploadGreeting(
        title: String,
        type: String,
        duration: Int,
        flag: String,
        greeting: File
    ): ApiResult<String> =
        withContext(Dispatchers.IO) {
            val result = withContext(externalScope.coroutineContext) {
                val mediaType = AudioType.AMR.mimeType.toMediaType()
                // The form field is "voicemailgreeting", and the part's file name is taken from
                // the local file.
                val part = MultipartBody.Part.createFormData(
                    "voicemailgreeting",
                    greeting.name,
                    SwitchingRequestBody(1, greeting, mediaType)
                )
                dataRepository.uploadGreeting(
                    title,
                    type,
                    duration,
                    flag,
                    part
                )
            }
            if (result.status == ApiResult.Status.SUCCESS) {
                // The server's object id becomes both the new file name and the local row's remote
                // id.
                val objectId = result.data.toString()

                // When the source file is gone, the upload still counts as successful but no local
                // row is inserted.
                if (greeting.exists()) {
                    val oldFile = greeting
                    val localFolderPath = context.applicationContext?.getExternalFilesDir(null)?.absolutePath
                    // The target path is <external files dir>/Greetings/<objectId><AMR extension>.
                    // For objectId "42", the file becomes Greetings/42 followed by the AMR
                    // extension.
                    val newFile =
                        File("$localFolderPath/Greetings/${objectId}${AudioType.AMR.extension}")
                    oldFile.renameTo(newFile)
                    val mimeType = AudioType.AMR.mimeType.toMediaType().toString()
                    val localFilePath = newFile.absolutePath
                    val localRemoteId = objectId
                    val status = AudioStatus.Downloaded.value

                    // insert local file to database
                    val greetings =
                        Greetings(
                            resourceUri = localRemoteId,
                            name = title,
                            audioContentType = mimeType,
                            audioLocalFile = localFilePath,
                            greetingId = localRemoteId,
                            duration = duration,
                            type = type,
                            flag = flag,
                            localDefault = 1,
                            audioStatus = status
                        )
                    // The row is stored as already downloaded, with localDefault 1, so the new
                    // greeting needs no later audio download.
                    dataRepository.insertGreeting(greetings)
                    Timber.tag("GreetingsManager").d("Updating greeting on local DB.")
                }
            }
            result
        }

    suspend fun verifyGreetingFlag(
        greetingFlag: Flag?,
        objectId: String?
    ): Boolean {
        // Either argument being null gives false without a repository call.
        return if (objectId == null || greetingFlag == null) false else {
            vmRepository.verifyGreetingFlag(greetingFlag, objectId)
        }
    }

}
