/*
 * Backs a voicemail detail screen: setting a message id drives everything. It loads the message
 * from the voicemails manager, marks it seen, resolves the caller's contact name and derives
 * transcript state, language and Transcribe menu visibility. Two WorkManager observers, keyed by
 * the same id, turn transcription and translation work states into status codes. doTranscribe and
 * doTranslation record a metric and enqueue that work, and the status flows then report its
 * progress. The private state flows behind most LiveData getters are written as side effects of
 * messageFlow, so they only change while messageFlow is observed.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.TranscriptionsWorker
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.isPremiumUser
import com.valsaro.visualvoicemail.model.inbox.ContactDetailsUpdate
import com.valsaro.visualvoicemail.model.inbox.OnDemandTranslations
import com.valsaro.visualvoicemail.model.inbox.TranscribeOrTranslate
import com.valsaro.visualvoicemail.model.inbox.TranslationApiResponseStatus
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class InboxDetailViewModel(
    private val application: Application,
    private val dataRepository: DataRepository,
    private val onDemandTranslations: OnDemandTranslations,
    private val voicemailsManager: VoicemailsManager,
    private val prefs: Prefs,
    private val metricOperations: MetricOperations
) :
    ViewModel() {

    /// Transcript language of the message
    private val _transcriptionLanguage = MutableStateFlow("")

    /// Transcript language set in the stored VM service profile
    private val _vmToTranscriptLanguage = SingleLiveEvent<String>()

    /**
     * Currently shown message id; 0 means none, and the message, transcription and translation
     * pipelines skip it.
     */
    val messageId = MutableStateFlow(0L)
    /**
     * Server-side id of the loaded message, copied from each emitted message.
     */
    private val remoteMessageId = MutableStateFlow("")

    /// Stores visibility of the menu Transcribe option.
    private val _isTranscribeOptionVisible = MutableStateFlow(false)

    /**
     * Starts as NoTranscript until a loaded message says otherwise.
     */
    private val _transcriptViewState = MutableStateFlow<TranscriptViewState>(TranscriptViewState.NoTranscript)

    /**
     * flatMapLatest drops the previous id's work stream and resets the in-progress flag on each id
     * change. Pairing each WorkInfo list with its id lets the combine with messageId discard
     * values for an id that is no longer current.
     */
    val transcribeStatus = combineTransform(messageId.filter { it != 0L }.flatMapLatest { id ->
        isTranscribeWorkInProgress = false
        TranscriptionsWorker.workInfoLiveData(application.applicationContext, TranscribeOrTranslate.Transcribe.value, id)
            .asFlow().map { id to it }
    },messageId){ (workId, workInfos), msgId ->
        if (workId != msgId) return@combineTransform
        // Only the first WorkInfo for this work is considered; an empty list emits nothing.
        val workInfo = workInfos.firstOrNull()
        Timber.tag("InboxDetailViewModel").d("msgId:$msgId, transcribe workInfo: ${workInfo?.state}, ${workInfo?.state?.isFinished}")
        workInfo?.let { info ->
            when(info.state) {
                // Pending or running work counts as in progress and reports the worker's
                // "WorkStatus" progress value, or Loading if the worker has set none.
                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING -> {
                    isTranscribeWorkInProgress = true
                    info.progress.getInt("WorkStatus", TranslationApiResponseStatus.Loading.value) }
                WorkInfo.State.SUCCEEDED -> TranslationApiResponseStatus.Success.value
                // A failed worker may put its own status code in output data; otherwise
                // TranscriptionFailed is reported.
                WorkInfo.State.FAILED -> info.outputData.getInt("WorkStatus", TranslationApiResponseStatus.TranscriptionFailed.value)
                WorkInfo.State.CANCELLED -> TranslationApiResponseStatus.TranscriptionFailed.value
            }.apply{
                // A value is emitted only after this id's work has been seen pending or running.
                // An already SUCCEEDED record found when a message is first opened emits nothing,
                // while ENQUEUED then SUCCEEDED emits Loading (or progress) and then Success.
                if(isTranscribeWorkInProgress)emit(this)
                else if(info.state.isFinished && isTranscribeWorkInProgress) emit(this)
            }
        }
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    private var isTranscribeWorkInProgress = false
    private var isTranslateWorkInProgress = false

    /**
     * Same pipeline as transcribeStatus but for translation work, with its own flag and
     * TranslationFailed as the failure default.
     */
    val translationStatus = combineTransform(messageId.filter { it != 0L }.flatMapLatest { id ->
        isTranslateWorkInProgress = false
        TranscriptionsWorker.workInfoLiveData(application.applicationContext, TranscribeOrTranslate.Translate.value, id)
            .asFlow().map { id to it }
    },messageId){ (workId, workInfos), msgId ->
        if (workId != msgId) return@combineTransform
        val workInfo = workInfos.firstOrNull()
        Timber.tag("InboxDetailViewModel").d("msgId:$msgId, translate workInfo: ${workInfo?.state}, ${workInfo?.state?.isFinished}")
        workInfo?.let { info ->
            when(info.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING -> {
                    isTranslateWorkInProgress = true
                    info.progress.getInt("WorkStatus", TranslationApiResponseStatus.Loading.value) }
                WorkInfo.State.SUCCEEDED -> TranslationApiResponseStatus.Success.value
                WorkInfo.State.FAILED -> info.outputData.getInt("WorkStatus", TranslationApiResponseStatus.TranslationFailed.value)
                WorkInfo.State.CANCELLED -> TranslationApiResponseStatus.TranslationFailed.value
            }.apply{
                // Each code is wrapped with the id it belongs to, so observers can match it to a
                // message.
                if(isTranslateWorkInProgress)emit(TranslationStatus(this, msgId))
                else if(info.state.isFinished && isTranslateWorkInProgress) emit(TranslationStatus(this, msgId))
            }
        }
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    enum class TranscriptViewState(val value: Int) {
        Transcript(1),
        NoTranscript(2)
    }

    private val _updateContactDetailsOnPermissionChange = MutableStateFlow<ContactDetailsUpdate?>(null)

    /**
     * Each nonzero id marks the message seen and then switches to that message's flow. If the
     * manager returns null, an empty flow is used and nothing is emitted for that id.
     */
    val messageFlow: LiveData<Message?> = messageId
        .filter { it != 0L }
        .onEach { markMessageAsRead(it) }
        .flatMapLatest { (voicemailsManager.getMessageFlowById(it) ?: emptyFlow()).distinctUntilChanged() }
        .onEach {
            // For a non-null message, the side state flows are updated before it is passed on; a
            // null message passes through without touching them.
            it?.let { message ->
                remoteMessageId.value = message.messageId
                _transcriptionLanguage.value = onDemandTranslations.getLanguage(message.transcriptionLangCode)
                val isMenuTranscribeOptionVisible = onDemandTranslations.isMenuTranscribeOptionAvailable(message)
                _isTranscribeOptionVisible.value = isMenuTranscribeOptionVisible
                // Transcript view state follows isTranscriptionSuccess on every emission, so it
                // can flip back to NoTranscript.
                if(message.isTranscriptionSuccess) {
                    _transcriptViewState.value = TranscriptViewState.Transcript
                }else{
                    _transcriptViewState.value = TranscriptViewState.NoTranscript
                }
            }
        }
        .distinctUntilChanged()
        .combine(PermissionsUtil.isContactPermissionGranted) { message, isGranted ->
            val from = message?.let {
                CacheOperations.getContactName(application.applicationContext, it.from, isGranted)
            }
            _updateContactDetailsOnPermissionChange.value = ContactDetailsUpdate(isGranted, message, from)
            message
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * Launched separately so the flag update does not hold up loading.
     */
    private fun markMessageAsRead(id: Long) {
        viewModelScope.launch {
            voicemailsManager.updateMessageFlag(id, Flag.SEEN)
        }
    }

    /**
     * Reads only the current stored profile value; a null language is sent as "None".
     */
    fun checkStoredTranscriptLang() {
        viewModelScope.launch {
            val vvmServiceProfile = prefs.storedVVMServiceProfile.first()
            val transcriptLang = vvmServiceProfile.vmToTranscriptLanguage
            transcriptLang?.let(_vmToTranscriptLanguage::setValue)?:run {
                _vmToTranscriptLanguage.setValue("None")
            }
        }
    }

    /**
     * Counts a retranscribe metric and enqueues transcription work. Its progress reaches
     * transcribeStatus only while messageId equals this id.
     */
    fun doTranscribe(context: Context, messageId: Long, languageCode: String) {
        viewModelScope.launch {
            metricOperations.incrementMetricCounter("translations.retranscribe")
            TranscriptionsWorker.enqueueTranslateWork(context, messageId, languageCode, TranscribeOrTranslate.Transcribe.value)
        }
    }

    /**
     * Counts an on-demand translation metric and enqueues translation work, reported through
     * translationStatus for the matching id.
     */
    fun doTranslation(context: Context, messageId: Long, languageCode: String) {
        viewModelScope.launch {
            metricOperations.incrementMetricCounter("translations.ondemand")
            TranscriptionsWorker.enqueueTranslateWork(context, messageId, languageCode, TranscribeOrTranslate.Translate.value)
        }
    }

    /**
     * Maps the unset value 0 to null.
     */
    val idOfMessage: Long?
        get() {
            val id = messageId.value
            return if(id!=0L)id else null
        }

    /**
     * Each read of these getters builds a new LiveData, so an observer keeps the instance it got.
     */
    val transcriptViewState: LiveData<TranscriptViewState> get() = _transcriptViewState.asLiveData()
    val transcriptionLanguage: LiveData<String> get() = _transcriptionLanguage.asLiveData()

    /**
     * Drops the initial null and consecutive equal updates.
     */
    val updateContactDetailsOnPermissionChange: LiveData<ContactDetailsUpdate?> get() = _updateContactDetailsOnPermissionChange
        .filter { it != null }
        .distinctUntilChanged()
        .asLiveData()

    val vmToTranscriptLanguage: LiveData<String> get() = _vmToTranscriptLanguage
    /**
     * Pairs Transcribe menu availability with whether the account is premium, re-emitting when
     * either changes; each call returns a new LiveData.
     */
    fun isTranscribeOptionVisible(): LiveData<Pair<Boolean,Boolean>> {
        return _isTranscribeOptionVisible.combine(prefs.userAccountStatusFlow,){ b, user ->
            Pair(b,user.isPremiumUser())
        }.asLiveData()
    }

    data class TranslationStatus(val status: Int, val msgId: Long)

    /**
     * Setting the same id again has no effect, because MutableStateFlow ignores equal values, so
     * the message is not re-marked or reloaded.
     */
    fun setMessageById(messageId: Long){
        this.messageId.value = messageId
    }
}
