/*
 * Drives a voicemail transcription settings screen by deriving switch, banner and email-address
 * state from the stored service profile and the account's user type, and by sending switch changes
 * to the server. The profile flow from Prefs and the user type from findUserType are combined into
 * LiveData and StateFlows for the view. Each of the SMS and email switches holds a (position,
 * toggledByUser) pair. When a pair is marked as user-made and no call for that switch is running,
 * the stream sends it through performSetV2TFlag and rolls it back if the call fails.
 * setUpCheckUncheckToggles fetches the remote profile and writes it into Prefs, which re-drives
 * every derived stream. Upgrade banner visibility depends on a stored target date, which is set 30
 * days ahead on first evaluation and overwritten with today's date on dismissal.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.api.model.VMProfileResponse
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.isNonPAHUser
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.DateCalculator
import com.valsaro.visualvoicemail.utils.DateFormatUtil
import com.valsaro.visualvoicemail.utils.getDateWithServerTimeStamp
import com.valsaro.visualvoicemail.utils.getStringTimeStampWithDate
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All screen state is derived from Prefs flows, so writing to Prefs is what refreshes the view.
 * The switch pairs and the dismissal flag are the only state held in memory.
 */
class VmTranscriptionsViewModel(
    application: Application,
    private val prefs: Prefs,
    private val metricOperations: MetricOperations,
    private val myAccountRepository: MyAccountRepository
) : ObservableAndroidViewModel(application) {

    var transcriptionsFeatureCheck = false

    /**
     * This is a cold flow, and each stream below collects it separately, so the debug log runs
     * once per collector for every profile emission.
     */
    private val storedVmProfile = prefs.storedVVMServiceProfile
        .onEach {
            Timber.tag("VmTranscriptionSetting")
                .d("storedVmProfile", Jargs.string("classOfService", it.classOfService))
        }
    /**
     * The user type is recomputed on every account status emission. findUserType suspends because,
     * when the account has no features, it may also read the supported features from Prefs.
     */
    private val userType = prefs.userAccountStatusFlow.map { findUserType(it) }
    val snackBarState = MutableSharedFlow<SnackbarState>()
    /**
     * The profile is combined in only so the value re-emits when the profile changes. The result
     * depends on the user type alone, so PREMIUM gives true and BASIC_USER gives false.
     */
    val smsToggleEnabledState: LiveData<Boolean> = combine(
        storedVmProfile,
        userType
    ) { _, type -> type.isSmsEnabled }.asLiveData()
    val emailToggleEnabledState: LiveData<Boolean> = combine(
        storedVmProfile,
        userType
    ) { _, type -> type.isEmailEnabled }.asLiveData()
    val editEmailEnabledState: LiveData<Boolean> = combine(
        storedVmProfile,
        userType
    ) { _, type -> type.isEmailEditEnabled }.asLiveData()
    /**
     * True when the profile lists at least one email address. A null or empty list hides the
     * address view.
     */
    val emailAddressViewState: LiveData<Boolean> = storedVmProfile
        .map { !it.emailAddresses.isNullOrEmpty() }
        .asLiveData()
    /**
     * Shows only the first address, or an empty string when there is none.
     */
    val emailAddressText: LiveData<String> = storedVmProfile
        .map { it.emailAddresses?.firstOrNull().orEmpty() }
        .asLiveData()
    /**
     * Set with setValue from viewModelScope coroutines, which run on the main dispatcher as
     * setValue requires.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * This flag is held in memory only and starts false in each new ViewModel. A dismissal
     * survives later sessions only through the date that dismissBanner writes.
     */
    private val isBannerDismissed = MutableStateFlow(false)

    /**
     * The banner needs a class of service other than the literal checked here and a user type of
     * BASIC_USER, TRIAL_EXPIRED or INACTIVE before the date check in getUpgradeBannerVisibility
     * runs. Any other case yields false.
     */
    val bannerVisibility: LiveData<Boolean> = combine(
        storedVmProfile,
        userType
    ) { vmProfile, userData ->
        if (vmProfile.classOfService != "350" && userData.isBannerVisible) {
            getUpgradeBannerVisibility()
        } else false
    }.combine(isBannerDismissed) { flag, isDismissed ->
        val userData = userType.first()
        Timber.tag("VmTranscriptionSetting").d(
            "getUpgradeBannerVisibility",
            Jargs.bool("isDismissed", isDismissed),
            Jargs.type("usertype", userData),
            Jargs.bool("flag", flag)
        )
        // Once dismissed, the banner stays hidden for this ViewModel whatever the date check
        // returns.
        if(isDismissed){
            false
        }else{
            flag
        }
    }.asLiveData()

    /**
     * Shown only for NON_PAH and CMGR_STANDALONE users.
     */
    val unavailableBannerVisibility: LiveData<Boolean> = combine(
        storedVmProfile,
        userType
    ) { _, type -> type.isTranscriptUnavailableBannerVisible }.asLiveData()

    /**
     * While true, a user change to the SMS switch is held in the pair and is not sent. It goes out
     * when this flag returns to false and the combine below runs again.
     */
    private val isSmsApiCallInProgress = MutableStateFlow(false)
    /**
     * A hot StateFlow that starts false until the profile emits. A null vmToSms counts as false.
     */
    private val smsToggleVmProfile = storedVmProfile
        .map { it.vmToSms == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The first element is the switch position and the second marks whether the user made the
     * change. setSms writes it, and the stream below resets the mark after sending.
     */
    internal val _smsSwitchToggle = MutableStateFlow(false to false)
    /**
     * The view observes this stream. Example: the profile says true and the pair is (false,false),
     * so onEach sets (true,false) and true is emitted with no server call. The user then taps off,
     * giving (false,true); the call for false starts and the pair becomes (false,false). If that
     * call fails, onFailure sets (true,false) and the switch shows true again, again with no call.
     */
    val smsSwitchToggleProgrammatically = smsToggleVmProfile
        .onEach {
            Timber.tag("VmTranscriptionSetting").i("storedVmProfile", Jargs.bool("sms_toggle", it))
            val (toggle, toggledByUser) = _smsSwitchToggle.value
            // Ignore if it's user initiated
            if (toggle != it && !toggledByUser) {
                _smsSwitchToggle.value = it to false
            }
        }
        .combine(_smsSwitchToggle) { _, switchToggle -> switchToggle }
        .combine(isSmsApiCallInProgress) { (toggle, toggledByUser), isApiCallInProgress ->
            Timber.tag("VmTranscriptionSetting").d(
                "sms switch",
                Jargs.bool("isApiCallInProgress", isApiCallInProgress),
                Jargs.bool("toggledByUser", toggledByUser),
                Jargs.bool("sms_toggle", toggle)
            )
            // Only user-made changes are sent. Rollbacks and server syncs pass toggledByUser as
            // false, so they never trigger a call.
            if (!isApiCallInProgress && toggledByUser) {
                // We are good to do the server update
                performSetV2TFlag("sms", toggle) {
                    // Roll the switch back when the update fails
                    setSms(!toggle, false)
                }
                // Clearing the user mark makes the emission caused by this assignment, and any
                // later one, skip the send, so each tap reaches the server once.
                _smsSwitchToggle.value = toggle to false
            }

            toggle
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Same mechanism as the SMS switch, driven by vmToEmail, setEmail and the "email" type.
     */
    private val isEmailApiCallInProgress = MutableStateFlow(false)
    private val emailToggleVmProfile = storedVmProfile
        .map { it.vmToEmail == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    internal val _emailSwitchToggle = MutableStateFlow(false to false)
    val emailSwitchToggleProgrammatically = emailToggleVmProfile
        .onEach {
            Timber.tag("VmTranscriptionSetting").i("storedVmProfile", Jargs.bool("email_toggle", it))
            val (toggle, toggledByUser) = _emailSwitchToggle.value
            // Ignore if it's user initiated
            if (toggle != it && !toggledByUser) {
                // Mirrors the SMS sync: the server value is adopted only when no unsent user
                // change is pending.
                _emailSwitchToggle.value = it to false
            }
        }
        .combine(_emailSwitchToggle) { _, switchToggle -> switchToggle }
        .combine(isEmailApiCallInProgress) { (toggle, toggledByUser), isApiCallInProgress ->
            Timber.tag("VmTranscriptionSetting").d(
                "email switch",
                Jargs.bool("isApiCallInProgress", isApiCallInProgress),
                Jargs.bool("toggledByUser", toggledByUser),
                Jargs.bool("email_toggle", toggle)
            )
            if (!isApiCallInProgress && toggledByUser) {
                // We are good to do the server update
                performSetV2TFlag("email", toggle) {
                    // Roll the switch back when the update fails
                    setEmail(!toggle, false)
                }
                // Clears the user mark so this emission does not send the same value a second
                // time.
                _emailSwitchToggle.value = toggle to false
            }

            toggle
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Gives the same value as emailAddressText: the first address, or an empty string.
     */
    val accessibilityCustomDescription: LiveData<String> = storedVmProfile
        .map { it.emailAddresses?.firstOrNull().orEmpty() }
        .asLiveData()

    // default: INACTIVE used as fallback user type for setting screen toggles
    internal suspend fun findUserType(userStatus: UserStatus): UserType {
        // INACTIVE is the result when no feature code matches. Features are scanned in list order
        // and each matching one overwrites userType, so a later feature wins, except the CMGR_VMT
        // statuses that return at once.
        var userType = UserType.INACTIVE
        val activeFeatures = userStatus.features
        if (!activeFeatures.isNullOrEmpty()) {
            var hasVmtFlag = false
            for (feature in activeFeatures) {
                userType = when {
                    "CMGR_VMT" == feature.code.toString() -> {
                        when {
                            // An INACTIVE or FREE_TRIAL_EXPIRED CMGR_VMT feature decides the
                            // result no matter what other features are listed.
                            feature.status === Feature.Status.INACTIVE -> return UserType.INACTIVE
                            feature.status === Feature.Status.FREE_TRIAL_EXPIRED -> return UserType.TRIAL_EXPIRED
                            // This test is true when updatable is false or null. Example:
                            // updatable=null with PREMIUM gives PREMIUM, and updatable=false with
                            // no subscription type gives NON_PAH.
                            feature.updatable?.not() != false -> {
                                feature.subscriptionType?.let {
                                    when (feature.subscriptionType) {
                                        Feature.SubscriptionType.PREMIUM -> UserType.PREMIUM
                                        Feature.SubscriptionType.TRIAL -> UserType.ACTIVE_TRIAL
                                        else -> UserType.NON_PAH
                                    }
                                } ?: UserType.NON_PAH
                            }
                            else -> {
                                // Reached only when updatable is true. Features not marked bundled
                                // map to the standalone types, and bundled ones map to PREMIUM,
                                // ACTIVE_TRIAL or BASIC_USER.
                                if (feature.bundled != true) {
                                    when (feature.subscriptionType) {
                                        Feature.SubscriptionType.TRIAL -> UserType.STANDALONE_TRIAL
                                        else -> UserType.STANDALONE_PREMIUM
                                    }
                                } else {
                                    when (feature.subscriptionType) {
                                        Feature.SubscriptionType.PREMIUM -> UserType.PREMIUM
                                        Feature.SubscriptionType.TRIAL -> UserType.ACTIVE_TRIAL
                                        else -> UserType.BASIC_USER
                                    }
                                }
                            }
                        }
                    }
                    "VMT" == feature.code.toString() -> {
                        // Records whether VMT is active, so that CMGR entries later in the list
                        // are skipped. A CMGR entry listed earlier is simply overwritten here.
                        hasVmtFlag = feature.status == Feature.Status.ACTIVE
                        if (!hasVmtFlag) {
                            UserType.BASIC_USER
                        } else {
                            UserType.STANDALONE_PREMIUM
                        }
                    }
                    "CMGR" == feature.code.toString() -> {
                        if (hasVmtFlag) {
                            // The continue skips the assignment, so userType keeps whatever an
                            // earlier feature set.
                            continue
                        }
                        UserType.CMGR_STANDALONE
                    }
                    "NCVTT" == feature.code.toString() -> {
                        // Only an ACTIVE PREMIUM subscription counts as PREMIUM. Any other NCVTT
                        // entry gives BASIC_USER.
                        if (feature.subscriptionType == Feature.SubscriptionType.PREMIUM &&
                            feature.status === Feature.Status.ACTIVE
                        ) {
                            UserType.PREMIUM
                        } else {
                            UserType.BASIC_USER
                        }
                    }
                    else -> userType
                }
            }
            return userType
        } else {
            // With no account features, a non-PAH account decides the result first.
            if (userStatus.isNonPAHUser()) return UserType.NON_PAH
            else {
                // Otherwise the supported features are read once. For each code starting with
                // CMGR_VMT, an empty type list gives NON_PAH, and a bundled entry with types gives
                // BASIC_USER. A null type list changes nothing, so INACTIVE remains.
                val supportedFeatures =
                    prefs.supportedFeaturesUserAccountFLow.first()
                supportedFeatures?.forEach {
                    if (it.code?.startsWith("CMGR_VMT") == true) {
                        if (it.supportedSubscriptionTypes?.isEmpty() == true) {
                            userType = UserType.NON_PAH
                        }
                        if (it.bundled == true) {
                            if (!it.supportedSubscriptionTypes.isNullOrEmpty()) {
                                userType = UserType.BASIC_USER
                            }
                        }
                    }
                }
                return userType
            }
        }
    }

    /**
     * Each property below maps a user type to one piece of screen state.
     */
    enum class UserType {
        BASIC_USER, STANDALONE_PREMIUM, PREMIUM, NON_PAH, CMGR_STANDALONE, TRIAL_EXPIRED, STANDALONE_TRIAL, ACTIVE_TRIAL, INACTIVE;

        val isSmsEnabled get() = isEnabled
        val isEmailEnabled get() = isEnabled
        val isEmailEditEnabled get() = isEmailEnabled

        /**
         * Four types enable both switches and email editing; all other types disable them.
         */
        private val isEnabled
            get() = when (this) {
                PREMIUM, STANDALONE_PREMIUM, STANDALONE_TRIAL, ACTIVE_TRIAL -> true
                else -> false
            }

        /**
         * Banner-eligible types. The date and dismissal checks in bannerVisibility still apply to
         * them.
         */
        val isBannerVisible
            get() = when (this) {
                BASIC_USER, TRIAL_EXPIRED, INACTIVE -> true
                else -> false
            }

        val isTranscriptUnavailableBannerVisible
            get() = when (this) {
                NON_PAH, CMGR_STANDALONE -> true
                else -> false
            }
    }

    /**
     * Fetches on the IO dispatcher. Returns null for a non-success status or missing data. An
     * exception is counted, logged and swallowed, so callers also see null then.
     */
    private suspend fun getTogglesState(): VMProfileBody? {

        var vmProfileBody: VMProfileBody? = null

        withContext(Dispatchers.IO) {

            try {

                val result =
                    myAccountRepository.getVmProfileResponse()

                if (result.status == ApiResult.Status.SUCCESS) {

                    val resultData = result.data as VMProfileResponse?
                    vmProfileBody = resultData?.vmProfileBody

                }

            } catch (exception: Exception) {

                metricOperations.incrementMetricCounter("error.get.toggle.status")

                Timber.tag("VmTranscriptionSetting")
                    .e("Error found while getting Toggle Status", Jargs.exception("Exception", exception))
            }
        }
        return vmProfileBody
    }

    /**
     * Returns true only while today is strictly before the target date. Example: on first run the
     * stored value is empty, so the target becomes today+30 and is saved, and compareTo gives -1,
     * so the banner shows. After dismissal the stored value is today, the comparison gives 0, and
     * the banner is hidden.
     */
    private suspend fun getUpgradeBannerVisibility(): Boolean {
        val currentDate = DateFormatUtil.getCurrentDate()
        val storedTargetDate = prefs.transcriptBannerTargetDisplayedDate.first()
        Timber.tag("VmTranscriptionSetting").d(
            "getUpgradeBannerVisibility",
            Jargs.type("currentDate", currentDate),
            Jargs.string("prefs.transciptBannerTargetDisplayedDate", storedTargetDate)
        )
        // This is for the first-time setup, to set the prefs value
        val targetDate = if (storedTargetDate.isNotEmpty()) {
            // otherwise get the stored date
            getDateWithServerTimeStamp(storedTargetDate)
        } else {
            // if empty this is first time, calculate 30 days ahead
            val advanceDate = currentDate?.let { DateCalculator.getAdvanceDate(it, 30) }
            // Persisting the computed date makes later evaluations reuse it instead of moving the
            // window forward each time.
            advanceDate?.let {
                prefs.setTranscriptBannerTargetDisplayedDate(
                    getStringTimeStampWithDate(it)
                )
            }
            // The first target date
            advanceDate
        }
        Timber.tag("VmTranscriptionSetting")
            .d("getUpgradeBannerVisibility", Jargs.type("targetDate", targetDate))
        // return false if currentDate is null
        if (currentDate == null) return false
        // compareTo is negative only when the current date is before the target date.
        val compareDates = currentDate.compareTo(targetDate!!)
        // Read again because the first-run branch above may have just written this value.
        val prefTargetDate = prefs.transcriptBannerTargetDisplayedDate.first()
        val checkPrefDate =
            getStringTimeStampWithDate(currentDate) != prefTargetDate
        Timber.tag("VmTranscriptionSetting")
            .d(
                "getUpgradeBannerVisibility",
                Jargs.int("CompareDates", compareDates),
                Jargs.string("currentData", getStringTimeStampWithDate(currentDate)),
                Jargs.bool("checkPrefDate", checkPrefDate),
                Jargs.string("prefTargetDate", prefTargetDate)
            )
        // return false unless currentDate is before targetDate
        if (compareDates > -1) return false
        // return false if currentData is equal to prefTargetDate
        return getStringTimeStampWithDate(currentDate) != prefs.transcriptBannerTargetDisplayedDate.first()
    }

    /**
     * The type string selects the in-progress flag by exact match and the request body by
     * lowercase match. An unmatched type sends an empty body and sets no flag. The body carries
     * only the one field being changed.
     */
    private fun performSetV2TFlag(type: String, flag: Boolean, onFailure: () -> Unit) {
        viewModelScope.launch {
            _isLoading.setValue(true)
            when (type) {
                "email" -> isEmailApiCallInProgress.value = true
                "sms" -> isSmsApiCallInProgress.value = true
            }
            val vmProfileBody = when (type.lowercase()) {
                "sms" -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("Setting SMS Flag to ", Jargs.bool("toggleValue", flag))
                    VMProfileBody(vmToSms = flag)
                }
                "email" -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("Setting Email Flag to ", Jargs.bool("toggleValue", flag))
                    VMProfileBody(vmToEmail = flag)
                }
                else -> {
                    VMProfileBody()
                }
            }

            val result = myAccountRepository.updateVmProfile(vmProfileBody)
            // The message is used only for the log lines below.
            val response: Any? = result.message.toString()
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("doSetFlag success", Jargs.string("response", response.toString()))
                }
                ApiResult.Status.ERROR -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("doSetFlag error", Jargs.string("error", response.toString()))
                    metricOperations.incrementMetricCounter("vmprofile.setFlag.error")
                    // A MutableSharedFlow with no replay drops this event when nothing is
                    // collecting. With collectors present, emit suspends until they take it.
                    snackBarState.emit(SnackbarState(R.string.transcription_toggle_fail, 0))
                    // ERROR and NoNetworkConnection both roll the switch back. Any other status
                    // just falls through to clearing the flags.
                    onFailure.invoke()
                }
                ApiResult.Status.NoNetworkConnection -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("doSetFlag error", Jargs.string("error", response.toString()))
                    metricOperations.incrementMetricCounter("internet.connection.error")
                    snackBarState.emit(SnackbarState(R.string.no_internet_connection_message, 0))
                    onFailure.invoke()
                }
                else -> {}
            }
            // The flags are cleared whatever the outcome. This re-runs the switch stream, which
            // then sends any change the user made during the call.
            when (type) {
                "email" -> isEmailApiCallInProgress.value = false
                "sms" -> isSmsApiCallInProgress.value = false
            }
            _isLoading.setValue(false)
        }
    }

    /**
     * The default marks the change as the user's so the stream sends it. Passing false only moves
     * the switch.
     */
    fun setEmail(enabled: Boolean, toggledByUser: Boolean = true) {
        _emailSwitchToggle.value = enabled to toggledByUser
    }

    fun setSms(enabled: Boolean, toggledByUser: Boolean = true) {
        _smsSwitchToggle.value = enabled to toggledByUser
    }

    /**
     * Stores today as the target date. Later banner checks then compare equal, not before, and
     * return false.
     */
    private fun setTranscriptBannerTargetDisplayedDate() {
        viewModelScope.launch {
            val currentDate = DateFormatUtil.getCurrentDate()
            if (currentDate != null) {
                prefs.setTranscriptBannerTargetDisplayedDate(getStringTimeStampWithDate(currentDate))
            }
        }
    }

    /**
     * Overwrites these four profile fields with the given values, nulls included. It replaces the
     * addresses only when a list is passed. Saving re-emits storedVmProfile and refreshes every
     * derived stream.
     */
    private suspend fun updateVVMServiceProfileLocally(
        emailAddresses: List<String>? = null,
        newUserTutorial: Boolean?,
        vmToEmail: Boolean?,
        vmToSms: Boolean?,
        vvm: Boolean?
    ) {
        val vmProfileBody = prefs.storedVVMServiceProfile.first()
        val updatedVMProfileBody = vmProfileBody.let {
            it.copy(newUserTutorial = newUserTutorial, vmToEmail = vmToEmail, vmToSms = vmToSms, vvm = vvm)
        }.let {
            if(emailAddresses!= null){
                it.copy(emailAddresses = emailAddresses)
            }else{
                it
            }
        }
        prefs.setVMProfileBody(updatedVMProfileBody)
    }

    /**
     * The date write runs in its own coroutine. The in-memory flag hides the banner at once
     * without waiting for it.
     */
    fun dismissBanner() {
        viewModelScope.launch {
            setTranscriptBannerTargetDisplayedDate()
            isBannerDismissed.value = true
        }
    }

    fun isLoading(): LiveData<Boolean> {
        return _isLoading
    }

    /**
     * When the fetch returns null, Prefs is left unchanged. The loading indicator covers both the
     * fetch and the local write.
     */
    fun setUpCheckUncheckToggles() {

        viewModelScope.launch {

            _isLoading.setValue(true)

            val vmProfileBody = getTogglesState()

            Timber.tag("VmTranscriptionSetting").d("VMProfile=" + vmProfileBody)

            vmProfileBody?.let {
                Timber.tag("VmTranscriptionSetting").d(
                    "vvmServiceProfile",
                    Jargs.bool("blocked", it.blocked),
                    Jargs.string("classOfService", it.classOfService),
                    Jargs.string("language", it.language),
                    Jargs.bool("newUserTutorial", it.newUserTutorial),
                    Jargs.bool("vmToEmail", it.vmToEmail),
                    Jargs.bool("vmToSms", it.vmToSms),
                    Jargs.bool("vvm", it.vvm)
                )
                // The server's values replace the stored ones. The stream then syncs both
                // switches, unless a user change is still unsent.
                updateVVMServiceProfileLocally(
                    vmProfileBody.emailAddresses,
                    it.newUserTutorial,
                    it.vmToEmail,
                    it.vmToSms,
                    it.vvm
                )
            }

            _isLoading.setValue(false)

        }

    }

}
