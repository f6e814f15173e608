/*
 * Turns the stored account status and voicemail service profile into LiveData values that drive
 * the account screen: text and image resource IDs and button visibilities. It also runs the
 * upgrade, downgrade, start-trial and end-trial requests. The init block starts
 * fetchAndUpdateAccountInfo, which passes each stored status, service profile and connectivity
 * change to updateAccountInfo. That method derives accountType and the shared flags, saves the
 * type to preferences, blanks the main components, then posts the ones setAccountMainComponents
 * selects. Action methods post _networkCallStatus true, call the backend on a coroutine, refresh
 * through fetchCurrentUserStatus and post a one-shot outcome event; dialogs read buttonClicked, so
 * setButtonClicked must run first.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.GetFeatureByIdResponse
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.data.MyAccountRepository.UserAccountFeaturesType
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.isMetroUser
import com.valsaro.visualvoicemail.model.account.isPAHUser
import com.valsaro.visualvoicemail.model.account.isSuspendedUser
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.NetworkMonitor
import com.valsaro.visualvoicemail.utils.SingleLiveEvent
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VM to derive user account info from API and display it to user
 */
@OpenForTesting
class AccountViewModel(
    val application: Application,
    internal val repository: MyAccountRepository,
    private val preferences: Prefs,
    private val metricOperations: MetricOperations,
    val accountManager: AccountManager,
    private val networkMonitor: NetworkMonitor,
    private val remoteConfig: RemoteConfig
) : UserAccountStatusCommonViewModel(preferences) {

    /**
     * Backing fields hold resource IDs rather than text; R.string.blankText and
     * R.drawable.blank_image are the neutral values that the reset methods post back, so the
     * screen starts and restarts empty.
     */
    private val _accountTypeText = MutableLiveData<Int>(R.string.blankText)
    private val _accountTitle = MutableLiveData<Int>(R.string.blankText)
    private val _accountAdImage = MutableLiveData<Int>(R.drawable.blank_image)
    private val _accountPremiumImage = MutableLiveData<Int>(R.drawable.blank_image)
    private val _accountText1 = MutableLiveData<Int>(R.string.blankText)
    private val _accountText2 = MutableLiveData<Int>(R.string.blankText)
    private val _accountBasicText = MutableLiveData<Int>(R.string.blankText)
    /**
     * Button and section visibility flags start hidden; only setAccountMainComponents turns them
     * on after a reset has cleared them.
     */
    private val _accountUpgradeButton = MutableLiveData<Boolean>(false)
    private val _accountDowngradeButton = MutableLiveData<Boolean>(false)
    private val _accountLearnMoreButton = MutableLiveData<Boolean>(false)
    private val _accountCustomerCareButton = MutableLiveData<Boolean>(false)
    private val _accountBottomView = MutableLiveData<Boolean>(false)
    private val _accountText4 = MutableLiveData<Int>(R.string.blankText)
    private val _accountEndTrialButton = MutableLiveData<Boolean>(false)
    private val _accountStartTrialButton = MutableLiveData<Boolean>(false)
    private val _accountProgressLayout = MutableLiveData<Boolean>(false)
    /**
     * Has no initial value, so an observer receives nothing until setAccountMainComponents picks a
     * navigation destination for a Basic or Premium account.
     */
    private val _accountLearnMoreNavigation = MutableLiveData<Int>()
    /**
     * Switched to banner_trial_action only for an eligible Basic account with trialAvailable set;
     * every other path that touches it posts banner_trial_expired_action.
     */
    private val _accountUpgradeAction = MutableLiveData<Int>(R.string.banner_trial_expired_action)
    private val _accountVerifyTitle = MutableLiveData<Int>(R.string.blankText)
    private val _accountVerifyText1 = MutableLiveData<Int>(R.string.blankText)
    private val _accountVerifyText2 = MutableLiveData<Int>(R.string.blankText)
    private val _accountVerifyCustomerCareButton = MutableLiveData<Boolean>(false)
    private val _accountVerifyEndTrialButton = MutableLiveData<Boolean>(false)
    private val _accountVerifyDowngradeButton = MutableLiveData<Boolean>(false)
    private val _accountSuccessTitle = MutableLiveData<Int>(R.string.blankText)
    private val _accountSuccessText1 = MutableLiveData<Int>(R.string.blankText)
    private val _accountSuccessText2 = MutableLiveData<Int>(R.string.blankText)
    private val _accountSuccessText3 = MutableLiveData<Int>(R.string.blankText)
    /**
     * Holds a price string, not a resource ID; setServicePricing fills it from RemoteConfig, and
     * accountUpgradeTitle and goPremiumTitle are mapped from it.
     */
    private val _servicePricing = MutableLiveData<String>(application.getString(R.string.blankText))
    /**
     * Created with no replay and no buffer, so each emit waits for the active collectors, and a
     * snackbar emitted while nothing collects is dropped.
     */
    val snackBarState: MutableSharedFlow<SnackbarState> = MutableSharedFlow()
    /**
     * True while an upgrade, downgrade or trial request is in flight; isNetworkCallIsInProgress
     * reads it.
     */
    private val _networkCallStatus = MutableLiveData<Boolean>()
    /**
     * One-shot outcome events for the action requests, true on success and false on failure, so a
     * result is not redelivered when the screen is recreated.
     */
    private val _endTrailStatus = SingleLiveEvent<Boolean>()
    private val _accountDowngradeStatus = SingleLiveEvent<Boolean>()
    private val _startTrailApiStatus = SingleLiveEvent<Boolean>()
    private val _accountStatusApiStatus = SingleLiveEvent<Boolean>()
    private val _accountUpgradeStatus = SingleLiveEvent<Boolean>()
    /**
     * Holds either a string resource ID naming the account type or ACCOUNT_SUSPENDED;
     * updateAccountInfo recomputes it on every run, and the action methods overwrite it after a
     * successful request.
     */
    private var accountType = R.string.accountUnavailableType
    /**
     * Nullable because it is copied straight from Feature.trialDaysLeft; daysLeftMld republishes
     * it after each updateAccountInfo run.
     */
    var trialDaysLeft: Int? = 0
    var isCmgr = false
    var isStandalone = false
    private var isMVNO = false
    private var isMetro = false
    private var trialAvailable = false
    /**
     * Starts true, but every setAccountMetaValues call overwrites it before
     * setAccountMainComponents reads it.
     */
    private var isUpgradeDowngradeEligibile = true
    /**
     * -1 matches no R.id branch, so the success and verify dialogs stay blank until
     * setButtonClicked records which account button was pressed.
     */
    private var buttonClicked = -1
    /**
     * When true, the verify dialog shows the customer-care variant no matter which button was
     * recorded.
     */
    private var _conflictExists = false
    /**
     * Posted true while fetchCurrentUserStatus waits on the account manager; updateAccountInfo
     * also posts false when it finishes.
     */
    val isLoadingProgressBar = MutableLiveData<Boolean>(false)

    /**
     * Starts at 0 and then mirrors trialDaysLeft, including null when the last feature checked had
     * no trial count.
     */
    private val daysLeftMld: MutableLiveData<Int?> = MutableLiveData(0)
    /**
     * Posted true after a successful downgrade, trial start or upgrade.
     */
    private val _finishedUpdate = MutableLiveData<Boolean>(false)

    init {
        // Starts observation as soon as the view model exists, so the account screen fills without
        // an explicit call from the UI.
        fetchAndUpdateAccountInfo()
    }

    /**
     * Eligibility is false for customerType 2 and otherwise needs both isPAH and upgradeEligible
     * to be true, so a null status gives false. trialAvailable needs more than zero trial days and
     * a non-Metro status: 5 days with a non-Metro status gives true, while 0 days, null days or a
     * null status give false. isStandalone is true only when bundled is exactly false.
     */
    private fun setAccountMetaValues(feature: Feature?, userStatus: UserStatus? = null) {
        if (userStatus?.customerType == 2) isUpgradeDowngradeEligibile = false else {
            isUpgradeDowngradeEligibile = userStatus?.isPAH == true && userStatus.upgradeEligible == true
        }
        trialDaysLeft = feature?.trialDaysLeft
        trialAvailable = ((feature?.trialDaysLeft ?: 0) > 0) && (userStatus?.isMetroUser()?.not() == true)
        isStandalone = feature?.bundled == false
    }

    /**
     * Sets both flags directly, for accounts with no features, where there is no Feature to derive
     * them from.
     */
    private fun setAccountMetaValues(
        trialFlag: Boolean,
        trialStatusFlag: Boolean
    ) {
        isUpgradeDowngradeEligibile = trialFlag
        trialAvailable = trialStatusFlag
    }

    /**
     * Clears the two flags that the feature loop sets in only some branches, so values from a
     * previous run cannot carry into the next one.
     */
    private fun clearFlags() {
        isCmgr = false
        isStandalone = false
    }

    /**
     * Retrieves the user's account status and posts the outcome of the request.
     */
    suspend fun fetchCurrentUserStatus(): ApiResult<GetFeatureByIdResponse> = withContext(Dispatchers.IO) {
        // Uses postValue because this block runs on the IO dispatcher, off the main thread.
        isLoadingProgressBar.postValue(true)
        val response = accountManager.doRetrieveAccountStatus()
        isLoadingProgressBar.postValue(false)
        when (response.status) {
            ApiResult.Status.ERROR -> {
                _accountStatusApiStatus.postValue(false)
            }

            ApiResult.Status.SUCCESS -> {
                _accountStatusApiStatus.postValue(true)
            }

            // With no connection, falls back to the last subscription type saved by
            // updateAccountInfo and turns off upgrade, standalone and trial options. first()
            // suspends until the preference flow yields a value.
            ApiResult.Status.NoNetworkConnection -> {
                _accountStatusApiStatus.postValue(false)
                metricOperations.incrementMetricCounter("internet.connection.error")
                isUpgradeDowngradeEligibile = false
                isStandalone = false
                accountType = preferences.userSubscription.first()
                trialAvailable = false
            }

        }
        // The response is returned as the block's result, so callers can inspect the status as
        // well as observe the posted event.
        response
    }

    /**
     * Restores every main-screen field to blank or hidden, so setAccountMainComponents only needs
     * to post what applies to the new type; updateAccountInfo calls it right before that method.
     */
    private fun resetAllMainComponents() {
        _accountBottomView.postValue(false)
        _accountDowngradeButton.postValue(false)
        _accountLearnMoreButton.postValue(false)
        _accountUpgradeButton.postValue(false)
        _accountCustomerCareButton.postValue(false)
        _accountEndTrialButton.postValue(false)
        _accountStartTrialButton.postValue(false)
        _accountTypeText.postValue(R.string.blankText)
        _accountTitle.postValue(R.string.blankText)
        _accountAdImage.postValue(R.drawable.blank_image)
        _accountPremiumImage.postValue(R.drawable.blank_image)
        _accountText1.postValue(R.string.blankText)
        _accountText2.postValue(R.string.blankText)
        _accountText4.postValue(R.string.blankText)
        _accountBasicText.postValue(R.string.blankText)
    }


    /**
     * Blanks every success-dialog text before setAccountSuccessComponents posts the texts for the
     * recorded button.
     */
    private fun resetAllSuccessComponents() {
        _accountSuccessTitle.postValue(R.string.blankText)
        _accountSuccessText1.postValue(R.string.blankText)
        _accountSuccessText2.postValue(R.string.blankText)
        _accountSuccessText3.postValue(R.string.blankText)
    }

    /**
     * Blanks the verify-dialog texts and hides its buttons, so a branch in
     * setAccountVerifyComponents that posts nothing leaves an empty dialog.
     */
    private fun resetAllVerifyComponents() {
        _accountVerifyTitle.postValue(R.string.blankText)
        _accountVerifyText1.postValue(R.string.blankText)
        _accountVerifyText2.postValue(R.string.blankText)
        _accountVerifyEndTrialButton.postValue(false)
        _accountVerifyCustomerCareButton.postValue(false)
        _accountVerifyDowngradeButton.postValue(false)
    }

    /**
     * The type label shows the real type only when the account is not suspended and the device is
     * online; otherwise it shows the unavailable label. isOnline also blanks text1 and text2 when
     * offline. Within a branch, later posts to the same field replace earlier ones, so the order
     * of the posts decides what is shown.
     */
    private fun setAccountMainComponents(subscriptionType: Int) {
        if ((subscriptionType != ACCOUNT_SUSPENDED) && isOnline()) {
            _accountTypeText.postValue(subscriptionType)
        } else {
            _accountTypeText.postValue(R.string.accountUnavailableType)
        }
        when (subscriptionType) {
            ACCOUNT_SUSPENDED -> {
                _accountText1.postValue(R.string.suspendedAccount)
            }

            // A Basic account always shows Learn More. Eligible accounts get the upgrade text, and
            // the standalone flag picks the store logo or the bundle images with their navigation
            // targets. Ineligible accounts get an MVNO or non-PAH learn-more screen and blank body
            // texts.
            R.string.accountBasicType -> {
                _accountLearnMoreButton.postValue(true)
                if (isUpgradeDowngradeEligibile) {
                    _accountBasicText.postValue(R.string.accountBasicTitle)
                    if (isStandalone) {
                        _accountAdImage.postValue(R.drawable.ic_vvm_store_logo)
                        _accountLearnMoreNavigation.postValue(R.id.bannerUpgradeStandaloneFragment)
                    } else {
                        _accountAdImage.postValue(R.drawable.vvm_scamshield_logo)
                        _accountPremiumImage.postValue(R.drawable.img_premium_features)
                        _accountLearnMoreNavigation.postValue(R.id.trialBasicExpiredBuyPremDialogFragment)
                    }
                    if (trialAvailable) {
                        _accountUpgradeAction.postValue(R.string.banner_trial_action)
                    } else {
                        _accountUpgradeAction.postValue(R.string.banner_trial_expired_action)
                    }
                } else {
                    if (isMVNO) {
                        _accountLearnMoreNavigation.postValue(R.id.MVNOBasicLearnMoreFragment)
                        _accountUpgradeButton.postValue(false)
                    } else {
                        _accountLearnMoreNavigation.postValue(R.id.NPAHBasicLearnMoreFragment)
                    }
                    _accountText1.postValue(R.string.blankText)
                    _accountText2.postValue(R.string.blankText)
                }
            }
            // A Pending type only hides the progress layout and posts nothing else.
            R.string.accountPendingType -> {
                _accountProgressLayout.postValue(false)
            }
            // A Premium account shows Learn More with a standalone or bundle target. An eligible
            // account also gets Downgrade, a title, an image and feature text. The MVNO check
            // comes last, so for MVNO accounts it hides Learn More and Downgrade even after the
            // eligible branch has shown them.
            R.string.accountPremiumType -> {
                _accountLearnMoreButton.postValue(true)
                if (isStandalone) {
                    _accountLearnMoreNavigation.postValue(R.id.PremiumStandaloneLearnMoreFragment)
                } else {
                    _accountLearnMoreNavigation.postValue(R.id.PremiumBundleLearnMoreFragment)
                }
                if (isUpgradeDowngradeEligibile) {
                    _accountDowngradeButton.postValue(true)
                    if (isStandalone) {
                        _accountTitle.postValue(R.string.accountPremiumStandaloneTitle)
                        _accountAdImage.postValue(R.drawable.ic_vvm_store_logo)
                        _accountText1.postValue(R.string.accountPremiumFeaturesText)
                        _accountText2.postValue(R.string.blankText)
                        _accountLearnMoreNavigation.postValue(R.id.PremiumStandaloneLearnMoreFragment)
                    } else {
                        _accountTitle.postValue(R.string.accountPremiumTitle)
                        _accountAdImage.postValue(R.drawable.vvm_scamshield_logo)
                        _accountPremiumImage.postValue(R.drawable.img_premium_features)
                        _accountText1.postValue(R.string.accountPremiumFeaturesText)
                        _accountLearnMoreNavigation.postValue(R.id.PremiumBundleLearnMoreFragment)
                    }
                }
                if (isMVNO) {
                    _accountLearnMoreButton.postValue(false)
                    _accountDowngradeButton.postValue(false)
                } else {
                    _accountText1.postValue(R.string.accountPremiumFeaturesText)
                }
            }
            R.string.accountPrepaidType -> {
                _accountLearnMoreButton.postValue(false)
            }
            // An eligible trial shows Upgrade and End Trial. A standalone trial puts the days text
            // into text1 and text4, and a bundled trial shows the bottom view with the premium
            // days text in text2. An ineligible trial gets only the bottom view and the premium
            // days text.
            R.string.accountTrialType -> {
                if (isUpgradeDowngradeEligibile) {
                    _accountUpgradeButton.postValue(true)
                    _accountUpgradeAction.postValue(R.string.banner_trial_expired_action)
                    _accountText1.postValue(R.string.trialText1)
                    if (isStandalone) {
                        _accountTitle.postValue(R.string.accountTrialTitle)
                        _accountAdImage.postValue(R.drawable.ic_vvm_store_logo)
                        _accountText1.postValue(R.string.accountTrialDaysText)
                        _accountText2.postValue(R.string.blankText)
                        _accountText4.postValue(R.string.accountTrialDaysText)
                    } else {
                        _accountBottomView.postValue(true)
                        _accountText1.postValue(R.string.blankText)
                        _accountText2.postValue(R.string.accountTrialDaysPremiumText)
                    }
                    _accountEndTrialButton.postValue(true)
                } else {
                    _accountBottomView.postValue(true)
                    _accountText1.postValue(R.string.blankText)
                    _accountText2.postValue(R.string.accountTrialDaysPremiumText)
                }
            }

            // The unavailable type uses the unavailable title as both title and body and offers
            // customer care, which is the path taken whenever the device is offline.
            R.string.accountUnavailableType -> {
                _accountTitle.postValue(R.string.accountUnavailableTitle)
                _accountText1.postValue(R.string.accountUnavailableTitle)
                _accountCustomerCareButton.postValue(true)
            }
        }
    }

    /**
     * The type starts as unavailable and stays so when offline. When online, the checks run in
     * order: suspended status, then class of service "350" for prepaid, then the feature list,
     * then the no-feature case. A lone CMGR feature is forced to Basic afterwards. The result is
     * saved, published through daysLeftMld and rendered.
     */
    suspend fun updateAccountInfo(
        userStatus: UserStatus?,
        vmProfileBody: VMProfileBody,
        isOnline: Boolean
    ) {
        clearFlags()
        isMVNO = userStatus?.customerType == 2
        accountType = R.string.accountUnavailableType
        if (isOnline) {
            // The suspended check wins over the class-of-service check, so a suspended prepaid
            // account is still shown as suspended.
            if (userStatus?.isSuspendedUser() == true) accountType =
                ACCOUNT_SUSPENDED else if (vmProfileBody.classOfService
                    == "350"
            ) {
                accountType = R.string.accountPrepaidType
            } else if (!userStatus?.features.isNullOrEmpty()) {
                // Each listed feature is handled in list order, and each pass calls
                // setAccountMetaValues again. The flags and trialDaysLeft therefore reflect the
                // last feature, and a later code can overwrite accountType. For example, features
                // [VMT inactive, NCVTT] end as Premium.
                userStatus?.features?.map { feature ->
                    feature.code
                }?.forEach {
                    Timber.tag(TAG).d("check soc", Jargs.string("soc", it.toString()))
                    // Looks up the feature by its code; when codes repeat, the first match is used
                    // on every pass.
                    val feature = userStatus.features.firstOrNull { unsignedFeature ->
                        unsignedFeature.code == it
                    }
                    // Derives the flags before the when block, so the per-code branches below can
                    // override isStandalone.
                    setAccountMetaValues(feature, userStatus)
                    when (it.toString()) {
                        "CMGR_VMT" -> {
                            // Forced to false after setAccountMetaValues, because a CMGR_VMT
                            // feature is always treated as bundled whatever its bundled field
                            // says.
                            isStandalone = false
                            updateAccountInfoByBundleFeatures(feature)
                        }

                        "CMGR" -> {
                            // Counts as CMGR-only just when it is the single feature: [CMGR] sets
                            // isCmgr and later forces Basic, while [CMGR, CMGR_VMT] leaves the
                            // type to CMGR_VMT.
                            isCmgr = userStatus.features.size == 1
                        }

                        "VMT" -> {
                            isStandalone = true
                            // Only an INACTIVE status gives Basic; any other status, null
                            // included, gives Premium.
                            accountType = when (feature?.status) {
                                Feature.Status.INACTIVE -> R.string.accountBasicType
                                else -> R.string.accountPremiumType
                            }
                        }

                        "NCVVM" -> {
                            accountType = R.string.accountBasicType
                            _accountTitle.postValue(R.string.blankText)
                        }

                        "NCVTT" -> {
                            accountType = R.string.accountPremiumType
                            _accountLearnMoreButton.postValue(false)
                        }
                    }
                }
            } else if (userStatus?.features.isNullOrEmpty()) {
                // Defaults to Basic with no eligibility and no trial. Metro users become eligible
                // without a trial. Non-MVNO PAH users become eligible with a trial when the
                // supported features include a bundled code starting with CMGR_VMT.
                accountType = R.string.accountBasicType
                setAccountMetaValues(false, false)
                if (userStatus?.isMetroUser() == true) {
                    setAccountMetaValues(trialFlag = true, trialStatusFlag = false)
                } else if (!isMVNO) {
                    // A failure while reading the supported features is only logged, and the flags
                    // stay at the false, false default set above.
                    try {
                        val supportedFeatureList =
                            prefs.supportedFeaturesUserAccountFLow.first()
                        if (supportedFeatureList?.isNotEmpty() == true) {
                            for (feature in supportedFeatureList) {
                                if (feature.code?.startsWith("CMGR_VMT") == true && feature.bundled == true) {
                                    if (userStatus?.isPAHUser() == true) {
                                        setAccountMetaValues(trialFlag = true, trialStatusFlag = true)
                                    }
                                }
                            }
                        }
                    } catch (e: NullPointerException) {
                        Timber.tag(TAG)
                            .e("NullPointerException - Empty supported features response")
                    } catch (e: Exception) {
                        Timber.tag(TAG).e("Error while fetching supported features", Jargs.exception("Exception", e))
                    }
                }
            }
        }
        // Runs after all branches, so a CMGR-only account shows as Basic even if a later branch
        // picked another type.
        if (isCmgr) {
            accountType = R.string.accountBasicType
        }
        // Saving the type lets fetchCurrentUserStatus reuse it when there is no connection.
        preferences.setUserSubscription(accountType)
        daysLeftMld.postValue(trialDaysLeft)
        // Resetting first and rendering second makes sure fields from the previous type do not
        // stay visible.
        resetAllMainComponents()
        setAccountMainComponents(accountType)
        isLoadingProgressBar.postValue(false)
    }

    /**
     * TRIAL gives Trial and PREMIUM gives Premium, but only when the status is ACTIVE; any other
     * status, subscription type or a null feature gives Basic.
     */
    private fun updateAccountInfoByBundleFeatures(feature: Feature?) {
        when (feature?.subscriptionType) {
            Feature.SubscriptionType.TRIAL -> {
                accountType = R.string.accountBasicType
                if (feature?.status == Feature.Status.ACTIVE) {
                    accountType = R.string.accountTrialType
                }
            }
            Feature.SubscriptionType.PREMIUM -> {
                accountType = R.string.accountBasicType
                if (feature?.status == Feature.Status.ACTIVE) {
                    accountType = R.string.accountPremiumType
                }
            }
            else -> accountType = R.string.accountBasicType
        }
    }

    /**
     * Delegates to the repository and returns its Boolean result unchanged.
     */
    suspend fun doSetV2TFlag(
        type: String,
        flag: Boolean
    ): Boolean {
        return repository.doSetV2TFlag(type, flag)
    }

    /**
     * Chooses which feature to unsubscribe from the stored status; the last listed code that
     * matches wins, and Bundle is the default. For example, [CMGR, VMT] unsubscribes Vmt, and a
     * list with none of these codes unsubscribes Bundle.
     */
    fun downgradeAccount() {
        _networkCallStatus.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            var unsubscribeFeature: UserAccountFeaturesType = UserAccountFeaturesType.Bundle
            val userStatus = preferences.userAccountStatusFlow.first()
            userStatus.features?.forEach { feature ->
                when (feature.code) {
                    "CMGR" -> unsubscribeFeature = UserAccountFeaturesType.Cmgr
                    "VMT" -> unsubscribeFeature = UserAccountFeaturesType.Vmt
                    "CMGR_VMT" -> unsubscribeFeature = UserAccountFeaturesType.Bundle
                    "NCVTT" -> unsubscribeFeature = UserAccountFeaturesType.MVNO
                }
            }

            val apiResult = repository.downsell(unsubscribeFeature)
            when (apiResult.status) {
                // On success, turns off the sms and email flags, ignoring their results, sets
                // Basic, refreshes the status, and only then ends the loading state and posts
                // success.
                ApiResult.Status.SUCCESS -> {
                    repository.doSetV2TFlag("sms", false)
                    repository.doSetV2TFlag("email", false)
                    accountType = R.string.accountBasicType
                    fetchCurrentUserStatus()
                    _finishedUpdate.postValue(true)
                    _networkCallStatus.postValue(false)
                    _accountDowngradeStatus.postValue(true)
                    metricOperations.incrementMetricCounter("bundle.downgrade.success")
                }
                ApiResult.Status.ERROR -> {
                    _networkCallStatus.postValue(false)
                    _accountDowngradeStatus.postValue(false)
                }
                // No connection is reported the same way as an error, plus a request-failed
                // snackbar.
                ApiResult.Status.NoNetworkConnection -> {
                    _networkCallStatus.postValue(false)
                    _accountDowngradeStatus.postValue(false)
                    snackBarState.emit(
                        SnackbarState(
                            R.string.request_failed_message,
                            R.string.dismiss,
                            {}
                        )
                    )
                }
            }
        }
    }

    /**
     * Launched on the view model's default main dispatcher; the status of the result returned
     * through measureTimeElapsed picks the branch.
     */
    fun endTrial() {
        _networkCallStatus.postValue(true)
        viewModelScope.launch {
            when (metricOperations.measureTimeElapsed("cancel.trial", {
                endTrialApiResult()
            }).status) {
                // An error also posts true to the end-trial event and shows the trial-ended
                // snackbar, like success, but records the error counter and skips the status
                // refresh.
                ApiResult.Status.ERROR -> {
                    metricOperations.incrementMetricCounter("trial.cancel.error")
                    _endTrailStatus.postValue(true)
                    _networkCallStatus.postValue(false)
                    snackBarState.emit(
                        SnackbarState(
                            R.string.trialEnded,
                            R.string.dismiss,
                            {}
                        )
                    )
                }
                // Success sets Basic and refreshes the account status before recording the metric
                // and showing the snackbar.
                ApiResult.Status.SUCCESS -> {
                    _endTrailStatus.postValue(true)
                    _networkCallStatus.postValue(false)
                    accountType = R.string.accountBasicType
                    fetchCurrentUserStatus()
                    metricOperations.incrementMetricCounter("trial.cancel.success")
                    snackBarState.emit(
                        SnackbarState(
                            R.string.trialEnded,
                            R.string.dismiss,
                            {}
                        )
                    )
                }
                // No connection only shows the request-failed snackbar and posts no end-trial
                // event.
                ApiResult.Status.NoNetworkConnection -> {
                    snackBarState.emit(
                        SnackbarState(
                            R.string.request_failed_message,
                            R.string.dismiss,
                            {}
                        )
                    )
                }
            }
        }
    }

    /**
     * Combines the stored status and service profile with the network monitor. The outer
     * collectLatest cancels a running update when a new value arrives and reruns updateAccountInfo
     * with the latest stored values, so connectivity changes alone also refresh the screen.
     */
    fun fetchAndUpdateAccountInfo() {
        viewModelScope.launch {
            combine(
                preferences.userAccountStatusFlow,
                prefs.storedVVMServiceProfile
            ) { userStatus, vmProfileBody ->
                fetchAndUpdateAccountInfoPair(userStatus, vmProfileBody)
                // Runs inside the combine transform, so it runs for every new status or profile
                // pair before the connectivity combine emits.
                updateAccountInfo(
                    userStatus,
                    vmProfileBody,
                    CheckInternet.isOnline(application.applicationContext)
                )
            }.combine(networkMonitor.connected) { _, isConnected ->
                isConnected
            }.collectLatest {
                // Rereads both flows with first() instead of using the combined values, so it
                // renders whatever is stored when a connectivity change arrives.
                updateAccountInfo(
                    preferences.userAccountStatusFlow.first(),
                    prefs.storedVVMServiceProfile.first(),
                    CheckInternet.isOnline(application.applicationContext)
                )
            }
        }
    }

    /**
     * Read-only views of the backing fields, so only this view model can post to them.
     */
    val accountBasicText: LiveData<Int> get() = _accountBasicText
    val accountDowngradeButton: LiveData<Boolean> get() = _accountDowngradeButton
    val accountDowngradeStatus: LiveData<Boolean> get() = _accountDowngradeStatus
    val accountEndTrialButton: LiveData<Boolean> get() = _accountEndTrialButton
    val accountLearnMoreButton: LiveData<Boolean> get() = _accountLearnMoreButton
    val accountLearnMoreNavigation: LiveData<Int> get() = _accountLearnMoreNavigation
    val accountStartTrialButton: LiveData<Boolean> get() = _accountStartTrialButton
    val accountSuccessText1: LiveData<Int> get() = _accountSuccessText1
    val accountSuccessText2: LiveData<Int> get() = _accountSuccessText2
    val accountSuccessText3: LiveData<Int> get() = _accountSuccessText3
    val accountSuccessTitle: LiveData<Int> get() = _accountSuccessTitle
    val accountText1: LiveData<Int> get() = _accountText1
    val accountText2: LiveData<Int> get() = _accountText2
    val accountTypeText: LiveData<Int> get() = _accountTypeText
    val accountUpgradeAction: LiveData<Int> get() = _accountUpgradeAction
    val accountUpgradeButton: LiveData<Boolean> get() = _accountUpgradeButton
    val accountUpgradeStatus: LiveData<Boolean> get() = _accountUpgradeStatus
    val accountVerifyCustomerCareButton: LiveData<Boolean> get() = _accountVerifyCustomerCareButton
    val accountVerifyDowngradeButton: LiveData<Boolean> get() = _accountVerifyDowngradeButton
    val accountVerifyEndTrialButton: LiveData<Boolean> get() = _accountVerifyEndTrialButton
    val accountVerifyText1: LiveData<Int> get() = _accountVerifyText1
    val accountVerifyText2: LiveData<Int> get() = _accountVerifyText2
    val accountVerifyTitle: LiveData<Int> get() = _accountVerifyTitle
    /**
     * Skips the status refresh for class of service "350", the profile that updateAccountInfo
     * shows as prepaid; otherwise it refreshes on the IO dispatcher.
     */
    fun getCurrentUserStatus() {
        viewModelScope.launch {
            if (preferences.storedVVMServiceProfile.first().classOfService != "350") {
                viewModelScope.launch(Dispatchers.IO) {
                    fetchCurrentUserStatus()
                }
            }
        }
    }

    val daysLeft: LiveData<Int?> get() = daysLeftMld
    val endTrailStatus: LiveData<Boolean> get() = _endTrailStatus
    val networkCallStatus: LiveData<Boolean> get() = _networkCallStatus
    val servicePricing: LiveData<String> get() = _servicePricing
    /** The upgrade banner's and the buy-premium confirmation's titles, with the service price. */
    val accountUpgradeTitle: LiveData<String> = _servicePricing.map { application.getString(R.string.accountUpgradeTitle, it) }
    /**
     * Maps the same price into the standalone upgrade string; it is recomputed each time
     * setServicePricing posts while the result is observed.
     */
    val goPremiumTitle: LiveData<String> = _servicePricing.map { application.getString(R.string.accountUpgradeStandalone, it) }
    val startTrailApiStatus: LiveData<Boolean> get() = _startTrailApiStatus

    /**
     * Treats a field that has never been posted as not in progress.
     */
    fun isNetworkCallIsInProgress(): Boolean = _networkCallStatus.value ?: false
    /**
     * Besides returning connectivity, it blanks text1 and text2 when offline, so calling it
     * changes the main screen.
     */
    fun isOnline(): Boolean {
        return if (!CheckInternet.isOnline(application.applicationContext)) {
            _accountText1.postValue(R.string.blankText)
            _accountText2.postValue(R.string.blankText)
            false
        } else true
    }

    /**
     * Posts the success-dialog texts for the button recorded by setButtonClicked; an unrecorded or
     * other button leaves the dialog blank after the reset.
     */
    fun setAccountSuccessComponents() {
        resetAllSuccessComponents()
        when (buttonClicked) {
            R.id.accountDowngradeButton -> {
                _accountSuccessTitle.postValue(R.string.downgradeSuccessTitle)
                _accountSuccessText1.postValue(R.string.downgradeSuccessText)
            }
            R.id.accountEndTrialButton -> {
                _accountSuccessTitle.postValue(R.string.endTrialSuccessTitle)
                _accountSuccessText1.postValue(R.string.endTrialSuccessText)
            }
            R.id.accountStartTrialButton -> {
                _accountSuccessTitle.postValue(R.string.acceptedTrialTitle)
                _accountSuccessText1.postValue(R.string.acceptedTrialText1)
                _accountSuccessText2.postValue(R.string.acceptedTrialText2)
                _accountSuccessText3.postValue(R.string.acceptedTrialText3)
            }
            R.id.accountUpgradeButton -> {
                _accountSuccessTitle.postValue(R.string.upgradeSuccessTitle)
                _accountSuccessText1.postValue(R.string.upgradeSuccessText1)
                _accountSuccessText2.postValue(R.string.upgradeSuccessText2)
            }
        }
    }

    /**
     * A conflict takes precedence over the recorded button. Downgrade picks standalone or bundle
     * wording from isStandalone, End Trial has its own wording, and any other button leaves the
     * dialog blank.
     */
    fun setAccountVerifyComponents() {
        resetAllVerifyComponents()
        if (_conflictExists) {
            _accountVerifyTitle.postValue(R.string.customerCareVerifyTitle)
            _accountVerifyText1.postValue(R.string.customerCareVerifyText)
            _accountVerifyCustomerCareButton.postValue(true)
        } else if (buttonClicked == R.id.accountDowngradeButton) {
            _accountVerifyTitle.postValue(R.string.downgradeVerifyTitle)
            if (isStandalone) {
                _accountVerifyText1.postValue(R.string.downgradeStandaloneVerifyText1)
            } else {
                _accountVerifyText1.postValue(R.string.downgradeVerifyText1)
            }
            _accountVerifyText2.postValue(R.string.downgradeVerifyText2)
            _accountVerifyDowngradeButton.postValue(true)
        } else if (buttonClicked == R.id.accountEndTrialButton) {
            _accountVerifyTitle.postValue(R.string.accountEndTrialDialog)
            _accountVerifyText1.postValue(R.string.endTrialVerifyText1)
            _accountVerifyText2.postValue(R.string.endTrialVerifyText2)
            _accountVerifyEndTrialButton.postValue(true)
        }
    }

    /**
     * Must be called before setAccountVerifyComponents or setAccountSuccessComponents, because
     * both read the recorded ID.
     */
    fun setButtonClicked(input:Int) {
        buttonClicked=input
    }
    /**
     * A null status counts as non-Metro, so it gets the default price.
     */
    fun setServicePricing(userStatus: UserStatus?) {
        val isMetroUser = userStatus?.isMetroUser() ?: false
        _servicePricing.postValue(if (isMetroUser) remoteConfig.METRO_SERVICE_PRICE else remoteConfig.DEFAULT_SERVICE_PRICE)
    }

    /**
     * Only SUCCESS falls through to the shared tail that posts success; the error and
     * no-connection branches clear the loading state and return early.
     */
    fun startTrial() {
        _networkCallStatus.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            when (metricOperations.measureTimeElapsed("bundle.upgrade", {
                startTrialApiResult()
            }).status) {
                ApiResult.Status.ERROR -> {
                    _startTrailApiStatus.postValue(false)
                    _networkCallStatus.postValue(false)
                    metricOperations.incrementMetricCounter("trial.subscribe.error")
                    return@launch
                }
                ApiResult.Status.SUCCESS -> {
                    // Marks the trial as taken before refreshing, so the new type and flag are in
                    // place while the status request runs.
                    accountType = R.string.accountTrialType
                    trialAvailable = false
                    fetchCurrentUserStatus()
                }
                ApiResult.Status.NoNetworkConnection -> {
                    _startTrailApiStatus.postValue(false)
                    _networkCallStatus.postValue(false)
                    metricOperations.incrementMetricCounter("internet.connection.error")
                    snackBarState.emit(
                        SnackbarState(
                            R.string.request_failed_message,
                            R.string.dismiss,
                            {}
                        )
                    )
                    return@launch
                }
            }
            _finishedUpdate.postValue(true)
            _networkCallStatus.postValue(false)
            _startTrailApiStatus.postValue(true)
            metricOperations.incrementMetricCounter("trial.subscribe.success")
        }
    }

    /**
     * The feature code comes from the build flavor constant and is fixed before the coroutine
     * starts: NCVTT for the MVNO flavor, CMGR_VMT otherwise.
     */
    fun upgradeAccount() {
        _networkCallStatus.postValue(true)
        val subscribeFeature =
            if (Constants.IS_MVNO_FLAVOR) "NCVTT" else "CMGR_VMT"
        viewModelScope.launch(Dispatchers.IO) {
            val apiResult = metricOperations.measureTimeElapsed("bundle.upgrade", {
                upgradeAccountResult(subscribeFeature)
            })
            when (apiResult.status) {
                ApiResult.Status.SUCCESS -> {
                    accountType = R.string.accountPremiumType
                    // A successful upgrade also clears the stored transcript banner language
                    // choice.
                    preferences.setTranscriptBannerLanguageSelected(false)
                }
                ApiResult.Status.NoNetworkConnection -> {
                    _networkCallStatus.postValue(false)
                    snackBarState.emit(
                        SnackbarState(
                            R.string.request_failed_message,
                            R.string.dismiss,
                            {}
                        )
                    )
                    return@launch
                }

                ApiResult.Status.ERROR -> {
                    _networkCallStatus.postValue(false)
                    _accountUpgradeStatus.postValue(false)
                    metricOperations.incrementMetricCounter("bundle.upgrade.error")
                    return@launch
                }
            }
            // Reached only after SUCCESS, because the other branches return from the launch block.
            fetchCurrentUserStatus()
            _finishedUpdate.postValue(true)
            _networkCallStatus.postValue(false)
            _accountUpgradeStatus.postValue(true)
            metricOperations.incrementMetricCounter("bundle.upgrade.success")
        }
    }

    companion object {
        /**
         * Log tag used by the Timber calls in updateAccountInfo.
         */
        private const val TAG = "AccountViewModel"

        // Account type used for suspended users
        private const val ACCOUNT_SUSPENDED = 1
    }
}
