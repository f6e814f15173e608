/*
 * Backs the voicemail inbox screen. It turns stored preferences, the contacts permission, the
 * search query, the sort order and the sync flag into a sorted message list, banner states and
 * empty-view states. It also turns user actions into flag updates, exports, shares, deletes and
 * refreshes. State comes in from Prefs and the repositories through combine chains exposed as
 * StateFlow or LiveData, and the screen writes back through setters on MutableStateFlow sources
 * such as searchQueryTextFlow, sortMessagesBy and _hasContactPermission, which re-run those
 * chains. The selection mode, the multiselect toggle and messagesSelectedList share state: the
 * toggle rebuilds the selection from the last list messagesFlow holds, so that LiveData must
 * already be observed. Long work runs in viewModelScope on IO, and LiveData fed from background
 * flows is written with postValue.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.audio.MediaPlayerManager
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.cache.ContactsCache
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.FlagUpdateStatus
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.SyncStatus
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.MessageSortEnum
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.getValidFeature
import com.valsaro.visualvoicemail.model.account.isNonPAHUser
import com.valsaro.visualvoicemail.model.account.isPremiumUser
import com.valsaro.visualvoicemail.model.inbox.BannerManager
import com.valsaro.visualvoicemail.model.inbox.BannerState
import com.valsaro.visualvoicemail.model.inbox.ExportMessages
import com.valsaro.visualvoicemail.model.inbox.OnDemandTranslations
import com.valsaro.visualvoicemail.model.inbox.ShareMessages
import com.valsaro.visualvoicemail.model.inbox.TranslateAction
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.preferences.TranscriptBannerState
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.VOICEMAIL_QUOTA_MAX
import com.valsaro.visualvoicemail.utils.Constants.VOICEMAIL_QUOTA_MIN
import com.valsaro.visualvoicemail.utils.ContactsManager
import com.valsaro.visualvoicemail.utils.DateFormatUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.EmailLogsUtil
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.MessagesSorter
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.utils.SingleLiveEvent
import com.valsaro.visualvoicemail.utils.getStringTimeStampWithDate
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.viewmodel.setUpVmSyncWorkInfoObserver as setUpVmSyncWorkInfoObserver2
import com.valsaro.visualvoicemail.viewmodel.voicemailSyncWorkInfoObserver as voicemailSyncWorkInfoObserver2
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presentation state for the inbox list, the detail pager, the banners and multi-message actions;
 * the dispatchers are constructor parameters so callers can pass other dispatchers in place of
 * Dispatchers.Main and Dispatchers.IO.
 */
@OpenForTesting
@Suppress("LongParameterList", "TooManyFunctions")
class InboxViewModel(
    internal val application: Application,
    internal val dataRepository: DataRepository,
    private val vmRepository: VMRepository,
    internal val voicemailsManager: VoicemailsManager,
    internal val metricOperations: MetricOperations,
    internal val prefs: Prefs,
    internal val fileUtil: FileUtil,
    val emailLogsUtil: EmailLogsUtil,
    private val onDemandTranslations: OnDemandTranslations,
    private val accountManager: AccountManager,
    private val bannerManager: BannerManager,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    companion object {
        private const val TAG = "InboxViewModel"
    }

    /**
     * Message id kept between calls of its getter and setter; this class only stores it and never
     * reads it.
     */
    private var previousMessageIdForNotification: String? = null

    /**
     * One-shot snackbar messages; it has no replay, so an emit made while nothing collects is not
     * delivered later.
     */
    val snackBarState =
        MutableSharedFlow<SnackbarState>()

    /**
     * Starts as the empty string and holds whatever string id setInboxPlayerSelectedMessageId was
     * last given.
     */
    val inboxPlayerSelectedMessageId = MutableStateFlow("")

    /**
     * Sort order applied to messagesFlow; each new value re-sorts the current list without running
     * the search again.
     */
    private val sortMessagesBy =
        MutableStateFlow<MessageSortEnum>(MessageSortEnum.DATE)

    private val _messagesAudioSpeakerButton =
        MutableLiveData<Int>(R.drawable.ic_speaker_off)

    /**
     * Exposed through getMessagesNoSearchTextVisibility as a mutable LiveData, so the caller can
     * write to it as well.
     */
    private val messagesNoSearchTextVisibility = MutableLiveData<Boolean>(false)

    /**
     * Read through getShouldCollapseBottomSheet; setMessagesSelectionMode, filterMessages and
     * doManualMessagesRefresh write true to it.
     */
    private val _shouldCollapseBottomSheet = SingleLiveEvent<Boolean>()
    /**
     * True while a manual refresh runs; doManualMessagesRefresh sets it from the refresh work
     * state.
     */
    internal val refreshIndicatorOn = MutableLiveData<Boolean>()
    val isVoicemailLoading = MutableLiveData<Boolean>(false)

    // shared flow used to report a failed update of the message flag to the server
    internal val _flagUpdateStatusSharedFlow = MutableSharedFlow<FlagUpdateStatus>()
    val flagUpdateStatusSharedFlow: SharedFlow<FlagUpdateStatus> =
        _flagUpdateStatusSharedFlow

    /**
     * Current search text; changing it cancels the running search and starts a new one through
     * flatMapLatest in messagesFlow.
     */
    val searchQueryTextFlow = MutableStateFlow("")

    private val _emptyVoicemailsAndNoSearchResultViewVisibility =
        MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    /**
     * First value is whether the shown list is empty, second whether the search query is empty;
     * for example no messages and no query gives (true, true), and no match for "bob" gives (true,
     * false).
     */
    val emptyVoicemailsAndNoSearchResultViewVisibility:
        LiveData<Pair<Boolean, Boolean>> =
        _emptyVoicemailsAndNoSearchResultViewVisibility

    /** Voicemails quota Banner visibility & msg */
    private var _voicemailFullBanner = MutableLiveData<Boolean>(false)
    val voicemailFullBanner: LiveData<Boolean> = _voicemailFullBanner
    /**
     * Starts as a blank string id; voicemailFullBannerVisibility switches it to the full or
     * nearly-full text, and dismissVoicemailFullBanner reads it to tell which of the two was
     * dismissed.
     */
    private var _voicemailFullText = MutableLiveData<Int>(R.string.blankText)
    val voicemailFullText: LiveData<Int> = _voicemailFullText

    private val _searchIconifiedByDefault = MutableStateFlow(true)
    /**
     * Each read of this getter builds a new LiveData, so observers should keep the instance they
     * got.
     */
    val searchIconifiedByDefault: LiveData<Boolean>
        get() = _searchIconifiedByDefault.asLiveData()

    /** Trial Banner visibility & msg */
    private val isTrialBannerDismissed = MutableStateFlow(false)

    /**
     * The trial banner is visible only while the search view is iconified. Its dismiss button (the
     * negative button) is hidden once dismissed in this session.
     */
    private val _trialBanner = prefs.userAccountStatusFlow.combine(prefs.storedVVMServiceProfile) {
            // combine emits only once every source has emitted at least once; until then
            // trialBanner stays at the default BannerState().
            status,
            serviceProfile,
            ->
        bannerManager.getTrialBannerState(status, serviceProfile)
    }.combine(_searchIconifiedByDefault) { trialBanner, isSearchIconified ->
        trialBanner.copy(
            isVisible = trialBanner.isVisible && isSearchIconified,
        )
    }.combine(isTrialBannerDismissed) { trialBanner, isDismissed ->
        trialBanner.copy(
            negativeButton = if (!isDismissed) trialBanner.negativeButton else R.string.blankText,
        )
    }

    /**
     * SharingStarted.Eagerly starts collecting at once in viewModelScope, so the banner state is
     * kept up to date even while no view observes it.
     */
    val trialBanner = _trialBanner.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BannerState(),
    )

    /**
     * Session flag for the dismiss button only; the combine chain below resets it to false
     * whenever the stored banner state is not dismissed.
     */
    private val isTranscriptBannerDismissed = MutableStateFlow(false)

    private val _transcriptBanner = prefs.userAccountStatusFlow.combine(prefs.storedVVMServiceProfile) {
            // The account status and service profile are paired first so the language can join the
            // chain as a third source.
            status,
            serviceProfile,
            ->
        Pair(status, serviceProfile)
    }.combine(prefs.transcriptBannerLanguageSelected) { statusAndServiceProfile, transcriptBannerLanguageSelected ->
        bannerManager.getTranscriptBannerState(
            statusAndServiceProfile.first,
            statusAndServiceProfile.second,
            transcriptBannerLanguageSelected,
        )
    }.combine(prefs.transcriptBannerState.map { it ?: TranscriptBannerState() }) { transcriptBanner, transcriptBannerState ->
        if (transcriptBannerState.isBannerDismissed().not()) {
            // Side effect inside combine: once the stored state says not dismissed, the negative
            // button comes back on the next emission of the last combine.
            isTranscriptBannerDismissed.value = false
        }

        // The banner shows only if BannerManager allows it and the stored state's shouldShowBanner
        // agrees.
        transcriptBanner.copy(
            isVisible = transcriptBanner.isVisible &&
                transcriptBannerState.shouldShowBanner(),
        )
    }.combine(_searchIconifiedByDefault) { transcriptBanner, isSearchIconified ->
        transcriptBanner.copy(
            isVisible = transcriptBanner.isVisible && isSearchIconified,
        )
    }.combine(isTranscriptBannerDismissed) { transcriptBanner, isDismissed ->
        transcriptBanner.copy(
            negativeButton = if (!isDismissed) transcriptBanner.negativeButton else R.string.blankText,
        )
    }

    /**
     * This is eager like trialBanner.
     */
    val transcriptBanner = _transcriptBanner.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BannerState(),
    )

    // variable check and hold value for
    // required contact permission
    private val _hasContactPermission = MutableStateFlow(false)
    /**
     * Both hasContactPermission and hasContactPermissionFlow read the same source; the LiveData
     * serves the views and the StateFlow drives messagesFlow.
     */
    val hasContactPermission = _hasContactPermission.asLiveData()
    private val hasContactPermissionFlow: StateFlow<Boolean> = _hasContactPermission
    /**
     * Receives the Int result of ContactsManager.checkContactsAccess, emitted by
     * checkContactsAccess.
     */
    internal val _checkContactAccess = MutableSharedFlow<Int>()
    val checkContactAccess: SharedFlow<Int> = _checkContactAccess
    /**
     * Converted from a prefs flow; only active while observed.
     */
    val contactsShowFinalEnhancedDialog = prefs.contactsShowFinalEnhancedDialog.asLiveData()

    /**
     * Requests to show a translated or original transcript, emitted by translateMessageToLanguage
     * with no replay.
     */
    private val _translateAction = MutableSharedFlow<TranslateAction>()
    val translateAction: SharedFlow<TranslateAction> = _translateAction
    private val _canScrollInboxDetailPager = MutableLiveData(true)
    val canScrollInboxDetailPager: LiveData<Boolean> = _canScrollInboxDetailPager

    private val _showVoiceSearch = MutableStateFlow(false)
    val showVoiceSearch = _showVoiceSearch.asLiveData()

    /**
     * Local id of the message on the detail pager's current page, 0 until set.
     */
    private val _currentPageMessageId = MutableStateFlow(0L)
    val currentPageMessageId: StateFlow<Long> = _currentPageMessageId

    private val _messagesClientError = MutableLiveData<Int>()
    val messagesClientError: LiveData<Int> = _messagesClientError

    /**
     * Ids with a setMessageSeen update in progress; it is synchronized because IO coroutines
     * remove ids while the caller adds them.
     */
    private var messageToBeMarkedAsSeen: MutableSet<Long> = Collections.synchronizedSet(mutableSetOf<Long>())

    /**
     * Pair of seek bar position and whether the user moved it, as given to
     * setAudioProgressChanged.
     */
    private var _seekBarAudioProgress = MutableLiveData<Pair<Int, Boolean>>()
    val seekBarAudioProgress: LiveData<Pair<Int, Boolean>> = _seekBarAudioProgress
    /**
     * Starts as RecyclerView.NO_POSITION, which is -1, so isValidPosition rejects it until a page
     * is set.
     */
    var pagerCurrentPosition = RecyclerView.NO_POSITION

    /**
     * The inbox list pipeline: permission, then query, then search, then sort, then the sync flag.
     * asLiveData collects it only while observed (and for a short timeout after), and
     * messagesFlow.value stays null until the first emission.
     */
    val messagesFlow = prefs.isVoicemailsSyncing.let { voicemailsSyncing ->
        hasContactPermissionFlow.onEach {
            // Runs again each time the permission value changes; StateFlow does not repeat an
            // equal value, so setting true twice loads the cache once from here.
            Timber.tag(TAG).d("contactPermission=$it")
            if (it) {
                // Loading the cache here also covers a grant made through
                // setContactPermissionGranted, which does not call initializeContactsCache itself.
                initializeContactsCache()
            }
        }.combine(searchQueryTextFlow) { _, query ->
            query
        }.flatMapLatest { query ->
            messagesQuery(query)
        }.onEach {
            // Placed after flatMapLatest, so it logs each list the current search produces.
            Timber.tag(TAG).d("messagesFlow")
        }.combine(sortMessagesBy) { messages, sortType ->
            Timber.tag(TAG).d("sortMessagesBy: $sortMessagesBy")
            // Sorts a mutable copy so the list emitted by the search is not changed in place.
            messages.toMutableList().apply {
                MessagesSorter.sortMessagesList(
                    this,
                    sortType,
                )
            }
        }.combine(voicemailsSyncing) { messages, voicemailsSyncing ->
            Timber.tag(TAG).d("setEmptyVoicemailsViewVisibility=$voicemailsSyncing")
            // While a sync runs both empty views are hidden, so an empty list during sync does not
            // flash the empty or no-result view.
            if (voicemailsSyncing) {
                _emptyVoicemailsAndNoSearchResultViewVisibility.postValue(Pair(false, false))
                null
            } else {
                // Reads searchQueryTextFlow.value directly, which is the query that produced this
                // list unless the query changed in between.
                Pair(messages.isEmpty(), searchQueryTextFlow.value.isEmpty())
            }.apply {
                if (this != null) {
                    // postValue because this block runs on ioDispatcher, set by the flowOn below.
                    _emptyVoicemailsAndNoSearchResultViewVisibility.postValue(this)
                }
            }
            // The list is passed on unchanged in both branches; the sync flag only affects the
            // empty-view state.
            messages
        }
            .flowOn(ioDispatcher)
            .map { it }
    }.asLiveData()

    /**
     * The stored messages matching [query], searched again whenever the contacts permission
     * changes; without the permission the senders come back blank.
     */
    private fun messagesQuery(query: String): Flow<List<Message>> =
        hasContactPermissionFlow.map { messagesFlowPair(it, query) }
            .transformLatest { searchMessagesFlow(this, it) }
            .onEach { logFlowMessages(it) }
            .catch { handleMessagesFlowError(it) }

    /**
     * Recomputed whenever the account status or the service profile changes; the trial flag is
     * read once per recomputation with first() and is not observed.
     */
    val accountInfo = combine(
        prefs.userAccountStatusFlow,
        prefs.storedVVMServiceProfile,
    ) { userAccountStatus, vmServiceProfile ->
        val isPriority = vmServiceProfile.classOfService == "350"
        val isPremium = userAccountStatus.isPremiumUser()
        val isNonPah = userAccountStatus.isNonPAHUser()
        UserStatus.AccountType(
            isPremium,
            isNonPah,
            prefs.isTrailFeatureAvailable.first(),
            isPriority,
        )
    }.asLiveData()

    /**
     * Collectors started with the ViewModel and cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            // Combines status and search state but the collector body is empty, so it only keeps
            // both sources collected.
            prefs.userAccountStatusFlow.combine(_searchIconifiedByDefault) { userStatus, searchIconifiedByDefault ->
                Pair(userStatus, searchIconifiedByDefault)
            }.collectLatest {
            }
        }
        viewModelScope.launch {
            // collectLatest drops an unfinished banner update when a newer quota value arrives.
            prefs.voicemailQuota.collectLatest {
                // Passes an empty visibility time, so checkVoicemailFullBannerVisibility returns
                // true: a full or nearly-full quota always shows the banner here, and any other
                // value hides it.
                voicemailFullBannerVisibility(it, "", 0L, false)
            }
        }
    }

    private val messagesSelectionMode = MutableLiveData<Boolean>(false)

    /**
     * Layout weight sum of the selection toolbar: 4 while all four actions show and 1 while a
     * single action shows.
     */
    private val _messagesEditLayoutWeightSum =
        MutableLiveData<Int>(4)

    private val _messagesSelectionDownloadVisibility =
        MutableLiveData<Boolean>(false)

    private val _messagesSelectionShareVisibility =
        MutableLiveData<Boolean>(false)

    private val _messagesSelectionDeleteVisibility =
        MutableLiveData<Boolean>(false)

    private val _messagesSelectionKebabVisibility =
        MutableLiveData<Boolean>(false)

    /**
     * True when the multiselect toggle selects every listed message; setAllMessagesSelectedList
     * reads it to rebuild the selection.
     */
    private val messagesMultiselectToggle = MutableLiveData<Boolean>(false)
    internal val messagesSelectedList: MutableLiveData<HashSet<Long>> =
        MutableLiveData(hashSetOf())

    /**
     * Chooses which actions the selection toolbar shows: ALL shows download, share, delete and the
     * kebab, and each other value shows only its own button.
     */
    enum class SelectionMode {
        ALL,
        DOWNLOAD,
        SHARE,
        DELETE,
    }

    /**
     * Shortcut that uses SelectionMode.ALL.
     */
    fun setMessagesSelectionMode(selectionMode: Boolean) {
        setMessagesSelectionMode(selectionMode, SelectionMode.ALL)
    }

    fun setMessagesSelectionMode(isSelectionModeOn: Boolean, selectionMode: SelectionMode) {
        Timber.tag(TAG).d("setMessagesSelectionMode")
        // Entering or leaving selection mode always collapses the bottom sheet and clears the
        // multiselect toggle, which also empties the selection.
        setShouldCollapseBottomSheet(true)
        setMessagesMultiselectToggle(false)
        if (isSelectionModeOn) {
            // Starting selection mode
            when (selectionMode) {
                SelectionMode.ALL -> {
                    // ALL shows four buttons, matching the weight sum of 4.
                    _messagesEditLayoutWeightSum.value = 4
                    _messagesSelectionDownloadVisibility.value = true
                    _messagesSelectionShareVisibility.value = true
                    _messagesSelectionDeleteVisibility.value = true
                    _messagesSelectionKebabVisibility.value = true
                }

                SelectionMode.DOWNLOAD -> {
                    _messagesEditLayoutWeightSum.value = 1
                    _messagesSelectionDownloadVisibility.value = true
                    _messagesSelectionShareVisibility.value = false
                    _messagesSelectionDeleteVisibility.value = false
                    _messagesSelectionKebabVisibility.value = false
                }

                SelectionMode.SHARE -> {
                    _messagesEditLayoutWeightSum.value = 1
                    _messagesSelectionDownloadVisibility.value = false
                    _messagesSelectionShareVisibility.value = true
                    _messagesSelectionDeleteVisibility.value = false
                    _messagesSelectionKebabVisibility.value = false
                }

                SelectionMode.DELETE -> {
                    _messagesEditLayoutWeightSum.value = 1
                    _messagesSelectionDownloadVisibility.value = false
                    _messagesSelectionShareVisibility.value = false
                    _messagesSelectionDeleteVisibility.value = true
                    _messagesSelectionKebabVisibility.value = false
                }
            }

            // Set last, so observers of the mode see the button states already updated.
            messagesSelectionMode.value = true
        } else {
            // Canceling selection mode
            messagesSelectionMode.value = false
        }
    }

    /**
     * Stores the toggle and rebuilds the selection from it at once.
     */
    fun setMessagesMultiselectToggle(secondPress: Boolean) {
        messagesMultiselectToggle.value = secondPress
        setAllMessagesSelectedList()
    }

    /**
     * Flips the current toggle; if the toggle has no value nothing happens.
     */
    fun setMessagesMultiselectToggle() {
        messagesMultiselectToggle.value?.not()?.let {
            setMessagesMultiselectToggle(
                it,
            )
        }
    }

    /**
     * Builds the selection from the last list in messagesFlow: every id when the toggle is on,
     * none when it is off. It does nothing while messagesFlow has no value, and because that list
     * is already filtered by the search, "all" means all shown messages.
     */
    fun setAllMessagesSelectedList() {
        val messagesList = messagesFlow.value?.toMutableList()
        if (null != messagesList) {
            messagesMultiselectToggle.value
                ?.let {
                    // Assigns a new HashSet so observers receive a fresh set instance.
                    messagesSelectedList.value =
                        if (it) {
                            HashSet<Long>().apply {
                                for (item in messagesList) {
                                    this.add(item.id)
                                }
                            }
                        } else {
                            HashSet<Long>()
                        }
                }
        }
    }

    /**
     * Toggles one id in or out of the current set, then writes the same set back so observers are
     * notified; it does nothing while the LiveData holds no set.
     */
    fun setSpecificMessageSelectedList(localId: Long) {
        messagesSelectedList.value?.let {
            if (it.contains(localId)) {
                it.remove(localId)
            } else if (messagesSelectedList.value?.contains(localId) == false) {
                it.add(localId)
            }
            messagesSelectedList.value = it
        }
    }

    fun getSearchQueryText() = searchQueryTextFlow.value

    fun getMessagesAudioSpeakerButton(): LiveData<Int> = _messagesAudioSpeakerButton

    fun getMessagesNoSearchTextVisibility() = messagesNoSearchTextVisibility

    fun getMessagesEditLayoutWeightSum(): LiveData<Int> = _messagesEditLayoutWeightSum

    fun getMessagesSelectionDownloadVisibility(): LiveData<Boolean> =
        _messagesSelectionDownloadVisibility

    fun getMessagesSelectionShareVisibility(): LiveData<Boolean> =
        _messagesSelectionShareVisibility

    fun getMessagesSelectionDeleteVisibility(): LiveData<Boolean> =
        _messagesSelectionDeleteVisibility

    fun getMessagesSelectionKebabVisibility(): LiveData<Boolean> =
        _messagesSelectionKebabVisibility

    fun getMessagesMultiselectToggle(): LiveData<Boolean> = messagesMultiselectToggle

    fun getMessagesSelectedList(): LiveData<HashSet<Long>> = messagesSelectedList

    fun isSearchIconified() = _searchIconifiedByDefault.value

    /**
     * RecyclerView.NO_POSITION and any other negative position give false.
     */
    fun isValidPosition(position: Int) = position >= 0

    /**
     * Returns true if no visibility time is stored or if the time passed since it
     * reaches the given interval.
     * @param visibilityTime = time stamp of visibility banner in shared pref
     * @param interval = interval after which banner will re-appear
     */
    private fun checkVoicemailFullBannerVisibility(
        visibilityTime: String,
        interval: Long,
    ): Boolean {
        // No stored time means the banner has never been dismissed, so it may show.
        if (visibilityTime.isEmpty()) {
            return true
        }
        val currentDate = DateFormatUtil.getCurrentDate()
        // The stored time is compared with the current time formatted the same way; if no current
        // date is available, an empty string is passed.
        val msgTime = DateFormatUtil.getLegacyDateDifference(
            visibilityTime,
            currentDate?.let { getStringTimeStampWithDate(it) }
                ?: "",
        )
        // interval is multiplied by 60 * 24 = 1440; for example interval 2 needs a difference of
        // at least 2880 in the units getLegacyDateDifference returns.
        return (msgTime >= (interval * 60 * 24))
    }

    /**
     * Display banner
     * @param quota = visibility banner quota type
     * @param visibilityTime = visibility Time interval
     * @param interval = voicemail fetch time interval
     * @param menuOptionVisible banner visibility used when the storage is full and the interval has not passed
     */
    fun voicemailFullBannerVisibility(
        quota: Int,
        visibilityTime: String,
        interval: Long,
        menuOptionVisible: Boolean,
    ) {
        // Decides whether the dismiss period has passed; the quota then picks the text and the
        // visibility.
        val checkBanner = checkVoicemailFullBannerVisibility(
            visibilityTime,
            interval,
        )
        // Copy of menuOptionVisible used only in the storage-full branch.
        var menuOptionVisibleLocal = menuOptionVisible
        // The first matching branch wins, so a quota equal to VOICEMAIL_QUOTA_MAX never reaches
        // the range branch.
        when (quota) {
            VOICEMAIL_QUOTA_MAX -> {
                // storage full
                _voicemailFullText.postValue(R.string.voicemail_storage_full)
                // Storage full inside the dismiss period: the caller's menuOptionVisible decides;
                // once the period has passed the banner shows.
                if (!checkBanner) {
                    _voicemailFullBanner.postValue(menuOptionVisibleLocal)
                } else {
                    _voicemailFullBanner.postValue(true)
                }
            }

            in VOICEMAIL_QUOTA_MAX..VOICEMAIL_QUOTA_MIN -> {
                // storage nearly full
                _voicemailFullText.postValue(R.string.voicemail_storage_nearly_full)
                // Nearly full inside the dismiss period leaves the banner visibility unchanged
                // instead of hiding it.
                if (checkBanner) {
                    _voicemailFullBanner.postValue(true)
                }
            }

            else -> {
                // Any other quota hides the banner but leaves the last text in place.
                _voicemailFullBanner.postValue(false)
            }
        }
        Timber.tag(TAG).d(
            "Voicemail Quota from pref $quota",
            Jargs.string("Voicemail Visibility Time", visibilityTime),
            Jargs.bool("Voicemail Banner Visibility ", checkBanner),
            Jargs.long("Voicemail Fetch Interval ", interval),
        )
    }

    // Setting flag if banner is dismissed
    fun dismissVoicemailFullBanner() {
        // Stores the dismiss time that checkVoicemailFullBannerVisibility later compares against.
        viewModelScope.launch {
            prefs.setVoicemailFullBannerVisibilityTime(
                DateFormatUtil.getCurrentDate()?.let { getStringTimeStampWithDate(it) }
                    ?: "",
            )
            // The dismissed flag is true only when the nearly-full text was showing; dismissing
            // the storage-full text stores false.
            _voicemailFullText.value?.let { stringId ->
                prefs.setVoicemailFullBannerDismissed(stringId == R.string.voicemail_storage_nearly_full)
            }
            _voicemailFullBanner.postValue(false)
        }
    }

    fun dismissTranscriptBanner() {
        // Hides the dismiss button at once for this session, then adds one to the stored dismiss
        // count; the stored state is read with first(), so a null stored state skips the update.
        viewModelScope.launch(Dispatchers.IO) {
            isTranscriptBannerDismissed.value = true
            prefs.transcriptBannerState.first().let {
                it.incrementBannerDismissCount()
                prefs.setTranscriptBannerState(it)
            }
        }
    }

    /**
     * True only for a token with at least one non-whitespace character; null, empty and blank give
     * false.
     */
    fun checkBlankSITToken(token: String?) = !token.isNullOrBlank()

    fun checkContactsAccess() {
        // Emitted on IO; there is no replay, so only a collector that is active at that moment
        // receives the result.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _checkContactAccess.emit(ContactsManager(prefs).checkContactsAccess(application))
            }
        }
    }

    /**
     * Checks the contacts permission; if it is granted, initializes the contacts cache.
     */
    fun checkPermissionForContactsCache() {
        // Writes the result to the shared PermissionsUtil flag and to the local flow; a change of
        // the local flow also re-runs the search in messagesFlow.
        val permissionGranted = PermissionsUtil.checkContactsPermission(application)
        PermissionsUtil.isContactPermissionGranted.value = permissionGranted
        _hasContactPermission.value = permissionGranted

        if (permissionGranted) {
            // Read only for the log line.
            val cacheSize = ContactsCache.size()
            Timber.tag(TAG).d(
                "Handling Contact Permission",
                Jargs.int("cache size", cacheSize),
            )
            initializeContactsCache()
        }
    }

    fun initializeContactsCache() {
        // Runs on ioDispatcher because it reads every stored message and queries contacts.
        viewModelScope.launch(ioDispatcher) {
            // Short delay before loading the cache
            delay(50)
            Timber.tag("ContactCacheInbox").d("Cache initialize function called()")

            // If the repository returns null, the cache is not loaded and names are not updated.
            val allMessages = vmRepository.getAllLocalMessages() ?: return@launch
            // Sender numbers are cleaned with ContactsCache.getCleanMsisdn before loading, so
            // cache keys use the same form as lookups.
            val allMsisdns = allMessages.map { ContactsCache.getCleanMsisdn(it.from) }.toMutableList()
            CacheOperations.initializeContactsCache(application, allMsisdns)
            // Runs after the cache is filled, so the message updates can use the names just
            // loaded.
            vmRepository.updateContactNames(allMessages)
        }
    }

    /**
     * Sets value for contact permission
     */
    fun setContactPermissionGranted(value: Boolean) {
        _hasContactPermission.value = value
    }

    /**
     * Asks the server for the account status again only when the valid feature is an active trial
     * and the trial day count is exactly 0; null values skip the call.
     */
    fun retrieveAccountStatus(currentStatus: UserStatus?) {
        viewModelScope.launch(Dispatchers.IO) {
            val trialCount = accountManager.getTrialDaysCount()
            val activeFeature = currentStatus?.getValidFeature()
            if (activeFeature?.subscriptionType == Feature.SubscriptionType.TRIAL && activeFeature.status == Feature.Status.ACTIVE &&
                null != trialCount && trialCount == 0L
            ) {
                accountManager.doRetrieveAccountStatus()
            }
        }
    }

    fun setMessagesSortListType(sortListType: MessageSortEnum) {
        // Launched on mainDispatcher, so the new order applies after the caller returns, not
        // during the call.
        viewModelScope.launch(mainDispatcher) {
            sortMessagesBy.value = sortListType
        }
    }

    fun setShouldCollapseBottomSheet(
        isMessageClicked: Boolean,
    ) {
        _shouldCollapseBottomSheet.value = isMessageClicked
    }

    fun getShouldCollapseBottomSheet(): LiveData<Boolean> = _shouldCollapseBottomSheet

    fun setCurrentPageMessageId(messageId: Long) {
        _currentPageMessageId.value = messageId
    }

    fun setInboxPlayerSelectedMessageId(messageId: String) {
        inboxPlayerSelectedMessageId.value = messageId
    }

    /**
     * Method to toggle between translated vs original text.
     */
    fun translateMessageToLanguage(operationType: Int, messageId: Long, languageCode: String) {
        viewModelScope.launch {
            Timber.d("translate action")
            _translateAction.emit(
                TranslateAction(messageId, languageCode, operationType),
            )
        }
    }

    fun isMenuDetailTranslateOptionVisible(currentMessage: Message) = onDemandTranslations.isMenuTranslateOptionAvailable(currentMessage)

    /**
     * Stores the current local time as the banner visibility time, hides the trial banner's
     * dismiss button for this session and adds one to the stored dismiss count.
     */
    fun setBannerVisibilityTime() {
        viewModelScope.launch {
            val instant = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
            prefs.setBannerVisibilityTime(instant)
            isTrialBannerDismissed.value = true
            // Reads the value back with first() for logging only.
            Timber.tag("InboxViewModel").d("new bannerVisibilityTime=${prefs.bannerVisibilityTime.first()}")
            prefs.setTrialBannerDismissCount(prefs.trialBannerDismissCount.first() + 1)
        }
    }

    fun setContactsDeniedOnce() {
        viewModelScope.launch {
            ContactsManager(prefs).setContactsDeniedOnce()
        }
    }

    /**
     * Stores true no matter what value is passed.
     */
    fun setContactsDismissOnce(isDismissOnce: Boolean) {
        viewModelScope.launch {
            prefs.setContactsDismissOnce(true)
        }
    }

    /**
     * Stores true no matter what value is passed.
     */
    fun setContactsDontShowAgainOnce(isDontShowAgain: Boolean) {
        viewModelScope.launch {
            prefs.setContactsDontShowAgainOnce(true)
        }
    }

    /**
     * Marks the given messages as seen on the server and reports failure. Only messages whose flag
     * is Unread are sent, as copies of the stored messages; if none qualify it returns without a
     * call.
     */
    suspend fun setVmsSeen(currentSelectedMessagesSet: HashSet<Long>) {
        withContext(Dispatchers.IO) {
            val messagesToBeSet = voicemailsManager.getMessagesByIds(currentSelectedMessagesSet)
                .filter { it.flag == Flags.Unread.value }
                .map { it.copy() }

            if (messagesToBeSet.isEmpty()) return@withContext
            val apiResult = voicemailsManager.updateMessagesFlag(messagesToBeSet, Flag.SEEN)

            // Any 4xx or 5xx code emits an Error mapping each sent id to SEEN, which the screen
            // can hand back to retryFlagUpdate.
            if (apiResult.code in 400..599) {
                _flagUpdateStatusSharedFlow.emit(
                    FlagUpdateStatus.Error(messagesToBeSet.associate { it.id to Flag.SEEN }),
                )
            } else if (apiResult.status == ApiResult.Status.NoNetworkConnection) {
                // Without a network the user gets a snackbar, and nothing is emitted on the flag
                // status flow.
                snackBarState.emit(
                    SnackbarState(
                        R.string.request_failed_message,
                        R.string.dismiss,
                    ),
                )
            } else {
                val messageCount = messagesToBeSet.size
                Timber.tag(TAG).d(
                    "Message to be marked as read",
                    Jargs.type(
                        "messageIds",
                        messagesToBeSet.map { it.messageId },
                    ),
                )

                Timber.tag(TAG).d(
                    "Message(s) marked as read",
                    Jargs.int("count", messageCount),
                )
            }
        }
    }

    fun setVoiceSearchVisibility(isShown: Boolean) {
        _showVoiceSearch.value = isShown
    }

    /**
     * On demand translations
     */
    fun getOnDemandTranslations() = onDemandTranslations

    /**
     * Sets [filterText] query while search view is active/expanded
     * @param filterText Filter text entered in search view.
     */
    fun filterMessages(
        filterText: String?,
        messageAudioIsPlaying: LiveData<MediaPlayerManager.Companion.MediaPlayerState>,
    ) {
        if (filterText != null) {
            searchQueryTextFlow.value = filterText
            if (filterText.isNotEmpty()) {
                if (messageAudioIsPlaying.value != MediaPlayerManager.Companion.MediaPlayerState.UNPREPARED) setShouldCollapseBottomSheet(
                    true,
                )
                // hide the voice search if user intends to search by text
                setVoiceSearchVisibility(false)
                Timber.tag(TAG).d("searchQueryText=$filterText")
            } else {
                if (!isSearchIconified()) {
                    // show it again when search view is opened back
                    setVoiceSearchVisibility(true)
                }
            }
        }
    }

    fun displayContactAppNotFoundMessage() {
        viewModelScope.launch {
            snackBarState.emit(
                SnackbarState(
                    R.string.no_contact_app,
                    R.string.dismiss,
                ),
            )
        }
    }

    fun setSearchIconifiedByDefault(isIconified: Boolean) {
        _searchIconifiedByDefault.value = isIconified
    }

    fun getRefreshIndicatorOn() = refreshIndicatorOn

    /**
     * Each SEEN entry is retried with setMessageSeen; any other flag is retried with
     * setMessageUnseen.
     */
    fun retryFlagUpdate(messageIdsMap: Map<Long, Flag>) {
        for (item in messageIdsMap) {
            if (item.value == Flag.SEEN) {
                setMessageSeen(item.key)
            } else {
                setMessageUnseen(item.key)
            }
        }
    }

    fun setMessageSeen(messageId: Long) {
        // Skips the id while an earlier update for it is still running, so repeated page views
        // send one request.
        if (!messageToBeMarkedAsSeen.contains(messageId)) {
            messageToBeMarkedAsSeen.add(messageId)
            viewModelScope.launch(Dispatchers.IO) {
                // Only messages already synced with the server (not Local) and still Unread are
                // updated; others are skipped but the id is still released.
                voicemailsManager.getMessage(messageId)?.takeIf {
                    it.vmSyncStatus != SyncStatus.Local.value && it.flag == Flags.Unread.value
                }?.copy()?.apply {
                    withContext(ioDispatcher) {
                        voicemailsManager.updateMessagesFlag(listOf(this@apply), Flag.SEEN)
                    }
                }
                // Removed after the update returns, so a later call for the same id can run again.
                messageToBeMarkedAsSeen.remove(messageId)
            }
        } else {
            Timber.tag(TAG).d("skipping job is running")
        }
    }

    fun setMessageUnseen(messageId: Long) {
        // Sends the RECENT flag for a message that is synced and currently Read; a missing, local
        // or unread message is left alone.
        viewModelScope.launch(mainDispatcher) {
            val message = voicemailsManager.getMessage(messageId)
            Timber.tag(TAG).d(
                "Message to be marked as unread",
                Jargs.string("messageId", message?.messageId),
            )
            message?.takeIf {
                it.vmSyncStatus != SyncStatus.Local.value && it.flag == Flags.Read.value
            }?.copy()?.also {
                withContext(ioDispatcher) {
                    voicemailsManager.updateMessagesFlag(listOf(it), Flag.RECENT)
                }
            }
        }
    }

    fun getPreviousMessageIdForNotification() =
        previousMessageIdForNotification

    fun setPreviousMessageIdForNotification(previousMessageIdForNotification: String?) {
        this.previousMessageIdForNotification = previousMessageIdForNotification
    }

    /**
     * Builds a share Intent for every selected message in the cache subfolder "sharing"; the
     * result may be null, unlike shareMessage.
     */
    suspend fun shareMessages(): Intent? {
        val context = application.applicationContext!!
        return ShareMessages(
            context,
            fileUtil,
            dataRepository,
        ).shareMessages(
            messagesSelectedList.value,
            File(context.cacheDir, "sharing"),
        )
    }

    /**
     * Same share path for one message id.
     */
    suspend fun shareMessage(messageId: Long): Intent {
        val context = application.applicationContext!!
        return ShareMessages(
            context,
            fileUtil,
            dataRepository,
        ).shareMessages(
            hashSetOf(messageId),
            File(context.cacheDir, "sharing"),
        )
    }

    /**
     * export single messages from the menu
     */
    suspend fun exportVm(messageId: Long) {
        val context = application.applicationContext
        metricOperations.measureTimeElapsed("messages.export.timeElapsed", {
            val vvmMessage: Message = voicemailsManager.getMessage(messageId) ?: return@measureTimeElapsed
            ExportMessages(
                context = context,
                fileUtil = fileUtil,
                dataRepository = dataRepository,
                metricOperations = metricOperations,
            ).createExportFiles(vvmMessage)
        })
    }

    /**
     * The await follows async at once, so the export runs as if called directly in the IO
     * coroutine. The downloaded snackbar is shown on the caller's thread as soon as the coroutine
     * is launched, without waiting for the export.
     */
    fun exportWorkflow(view: View, messageId: Long? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            metricOperations.incrementMetricCounter("messages.export.click")
            async {
                if (messageId != null) {
                    exportVm(messageId)
                } else {
                    exportMultipleVM()
                }
            }.await()
        }
        DialogsUtil.showDownloadedSnackbar(view)
    }

    /**
     * Exports every selected message in turn under one timing metric, skipping ids not found
     * locally.
     */
    suspend fun exportMultipleVM() {
        val context = application.applicationContext
        metricOperations.measureTimeElapsed("messages.export", {
            messagesSelectedList.value?.forEach { messageId ->
                val vvmMessage: Message = voicemailsManager.getMessage(messageId) ?: return@forEach
                ExportMessages(
                    context = context,
                    fileUtil = fileUtil,
                    dataRepository = dataRepository,
                    metricOperations = metricOperations,
                ).createExportFiles(vvmMessage)
            }
        })
        // The toggle is reset on the main thread because LiveData.value may only be set there.
        withContext(Dispatchers.Main) {
            messagesMultiselectToggle.value = false
        }
    }

    fun doManualMessagesRefresh() {
        viewModelScope.launch {
            // The refresh work LiveData becomes a flow, and each state maps to whether the
            // indicator should stay on.
            flow { observeManualRefresh(doRefreshMessages(application).asFlow(), this) }
                .map { !isManualRefreshFinished(it) }
                .collect {
                    // Set on the main thread from viewModelScope's default dispatcher.
                    refreshIndicatorOn.value = it
                    if (!it) {
                        // When the refresh ends the selection is rebuilt from the refreshed list,
                        // so a select-all also covers new messages.
                        setAllMessagesSelectedList()
                    }
                }
            // Reached only after the refresh flow completes.
            Timber.tag(TAG).d("Refresh Messages Operation Finished")
        }
        // These run as soon as the refresh is launched, not after it finishes.
        setShouldCollapseBottomSheet(true)
        Timber.tag(TAG).d("Manual refreshing remote messages")
        metricOperations.incrementMetricCounter("messages.manualRefresh")
    }

    fun setUpVmSyncWorkInfoObserver(mContext: Context) {
        viewModelScope.launch {
            // The top-level helper is imported under an alias; calling it by its own name here
            // would resolve to this member and call itself.
            setUpVmSyncWorkInfoObserver2(
                mContext,
            )
        }
    }

    fun voicemailSyncWorkInfoObserver(workInfo: WorkInfo?, status: Boolean = false) {
        Timber.tag(TAG).d("voicemail sync observer: ${workInfo?.state}")
        viewModelScope.launch {
            // Same alias pattern as setUpVmSyncWorkInfoObserver, passing the work info and status
            // through.
            voicemailSyncWorkInfoObserver2(
                workInfo,
                status,
            )
        }
    }

    fun doRefreshMessages(context: Context) =
        voicemailsManager.doRefreshMessages(context)

    fun emailLogs(launchingContext: Context) {
        viewModelScope.launch {
            emailLogsUtil.emailLogs(launchingContext)
        }
    }

    fun setAudioProgressChanged(
        audioProgress: Int,
        isFromUser: Boolean,
    ) {
        _seekBarAudioProgress.value = Pair(audioProgress, isFromUser)
    }

    /**
     * Marks every message in the current list as seen, which is only the messages the active
     * search shows; setVmsSeen keeps just the unread ones.
     */
    fun setAllMessagesSeen() {
        val messageList = messagesFlow.value?.toMutableList()
        if (messageList.isNullOrEmpty()) {
            Timber.tag(TAG).d("No messages to mark as read or some internal error.")
        } else {
            viewModelScope.launch {
                setVmsSeen(messageList.mapTo(HashSet()) { it.id })
            }
        }
    }

    /**
     * Each call builds a new LiveData over sortMessagesBy.
     */
    fun getSortMessagesByLiveData() = sortMessagesBy.asLiveData()

    fun getMessagesSelectionMode(): LiveData<Boolean> =
        messagesSelectionMode

    /**
     * Marks the selected messages as seen, then always leaves selection mode, even when nothing
     * was selected.
     */
    fun setMultipleMessagesSeen() {
        val selectedMessageList = getMessagesSelectedList().value
        if (selectedMessageList.isNullOrEmpty()) {
            Timber.tag(TAG).d("No messages to mark as read or some internal error.")
        } else {
            Timber.tag(TAG).d(
                "selected list",
                Jargs.type("select list:", selectedMessageList),
            )
            viewModelScope.launch {
                setVmsSeen(selectedMessageList)
            }
        }
        setMessagesSelectionMode(false)
    }

    /**
     * Sends RECENT for the selected messages that are Read, then always leaves selection mode.
     */
    fun setMultipleMessagesUnseen() {
        val selectedMessageList = getMessagesSelectedList().value
        if (selectedMessageList.isNullOrEmpty()) {
            Timber.tag(TAG)
                .d("No messages to mark as unread or some internal error.")
        } else {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val messagesRead = voicemailsManager.getMessagesByIds(selectedMessageList)
                        .filter { it.flag == Flags.Read.value }
                        .map { it.copy() }
                    if (messagesRead.isNotEmpty()) {
                        voicemailsManager.updateMessagesFlag(messagesRead, Flag.RECENT)
                    }
                }
            }
        }
        setMessagesSelectionMode(false)
    }

    fun deleteMultipleMessages() {
        // The set is read before launching, so the coroutine deletes the selection as it was at
        // the call.
        val selectedMessageList = messagesSelectedList.value

        viewModelScope.launch {
            deleteMultipleMessages(
                selectedMessageList,
            )
        }
    }

    /**
     * Wraps the single id in a set and calls the suspending deleteMessage overload on IO.
     */
    fun deleteMessage(messageId: Long) {
        val selectedMessageList: HashSet<Long> =
            hashSetOf(messageId)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteMessage(messageId, selectedMessageList)
            }
        }
    }
}
