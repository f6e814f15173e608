/*
 * Runs the visual voicemail setup flow, holding the current OobeState in LiveData and moving it
 * through OobeMachine. A collector started in init runs authentication when the state becomes
 * ServiceAuthentication and activation when it becomes ServiceActivate. Authentication stores the
 * returned AuthData and advances. Activation reads that stored AuthData and may pass the user's
 * new PIN; on success it marks the data active, syncs greetings and voicemails, and schedules SIT
 * refresh work. Failures are turned into ErrorCode values for onError and are recorded in metrics
 * and analytics. Separate LiveData fields and a two-step enter/confirm check drive the new PIN
 * screens.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.ActivateVVMException
import com.valsaro.visualvoicemail.auth.ActivateVVMOptions
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.AuthOptions
import com.valsaro.visualvoicemail.auth.AuthenticationException
import com.valsaro.visualvoicemail.auth.AuthenticationManager
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.oobe.ErrorCode
import com.valsaro.visualvoicemail.oobe.Initial
import com.valsaro.visualvoicemail.oobe.OobeMachine
import com.valsaro.visualvoicemail.oobe.OobeState
import com.valsaro.visualvoicemail.oobe.ServiceActivate
import com.valsaro.visualvoicemail.oobe.ServiceAuthentication
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.AUTH_ACTIVATE_ACCOUNT_ERROR
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.utils.SequentialChecker
import com.valsaro.visualvoicemail.utils.Utility
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Log tag passed to every Timber call in this class.
 */
private const val TAG = "SetupViewModel"

/**
 * ViewModel class for all the VVM setup screens
 */
@OpenForTesting
class SetupViewModel(
    application: Application,
    private val mUtility: Utility,
    preferences: Prefs,
    val connectivity: CellularConnectivity,
    val metricOperations: MetricOperations,
    @VisibleForTesting
    val greetingsManager: GreetingsManager,
    @VisibleForTesting
    val voicemailsManager: VoicemailsManager,
    val oobeMachine: OobeMachine,
    @VisibleForTesting
    val authenticationManager: AuthenticationManager,
    @VisibleForTesting
    val authDataRepository: AuthDataRepository,
    @VisibleForTesting
    val firebaseMessaging: FirebaseMessaging,
    val firebaseAnalyticsHelper: FirebaseAnalyticsHelper
) : ObservableAndroidViewModel(application), KoinComponent {

    /**
     * Carrier name from preferences as LiveData, so bound views update whenever the preference
     * flow emits.
     */
    val carrier = preferences.carrier.asLiveData()
    /**
     * Rebuilds the formatted logo description string each time the carrier flow emits a new name.
     */
    val logoDescription = preferences.carrier.map {
        application.getString(R.string.logo_description, it)
    }.asLiveData()

    /**
     * Only checkValidSimOrWifiState writes this and invalidSim, and tests can write them through
     * the setter. Both stay false until that check runs.
     */
    @set:VisibleForTesting
    var invalidWifiState = false
        private set
    @set:VisibleForTesting
    var invalidSim = false
        private set
    /**
     * Starts at Initial. initializeUiState advances only from this state, and the init collector
     * ignores repeats through distinctUntilChanged.
     */
    private val _setupState = MutableLiveData<OobeState>(com.valsaro.visualvoicemail.oobe.Initial)
    val setupState: LiveData<OobeState>
        get() = _setupState
    private val mApplication: Application = application

    /**
     * Resolved lazily from Koin on first use, which is in onActivationComplete.
     */
    private val sitRefreshUseCase: SitRefreshUseCase by inject()

    /**
     * Timestamp from System.nanoTime taken when activate starts. A value of 0 means activation
     * never started, so onActivationComplete skips the finished timer.
     */
    @VisibleForTesting
    var activationStartTime: Long = 0

    /**
     * Read only by isPermissionPopupShowing, to look at the app's task stack.
     */
    @VisibleForTesting
    private var activityManager: ActivityManager =
        application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * ViewModel structure for setupVmPin screen
     */
    private val _setupVmPinText = MutableLiveData(R.string.setupVmPinEnterNew)
    /**
     * String resource for the PIN prompt. nextStatePin switches it between the enter-new and
     * confirm prompts.
     */
    val setupVmPinText: LiveData<Int> = _setupVmPinText

    private val _setupVmPinErrorText = MutableLiveData(R.string.blankText)
    val setupVmPinErrorText: LiveData<Int> = _setupVmPinErrorText

    private val _setupVmPinErrorEnabled = MutableLiveData(false)
    val setupVmPinErrorEnabled: LiveData<Boolean> = _setupVmPinErrorEnabled

    /**
     * Follows whether setupVmPinInput is non-blank. The input setter updates it on every real
     * change.
     */
    private val _setupVmPinButtonEnabled = MutableLiveData(false)
    val setupVmPinButtonEnabled: LiveData<Boolean> = _setupVmPinButtonEnabled

    /**
     * Next and Done visibility are always set as a pair by nextStatePin. Done shows only on the
     * confirm step.
     */
    private val _setupVmPinNextButtonVisibility = MutableLiveData(true)
    val setupVmPinNextButtonVisibility: LiveData<Boolean> = _setupVmPinNextButtonVisibility

    private val _setupVmPinDoneButtonVisibility = MutableLiveData(false)
    val setupVmPinDoneButtonVisibility: LiveData<Boolean> = _setupVmPinDoneButtonVisibility

    /**
     * PIN accepted by checkNewPin, which checkConfirmPin compares against. It stays empty until a
     * new PIN passes validation.
     */
    private var newPinNumber = ""

    val newVmPin: String
        get() = newPinNumber

    /**
     * Two-way bound PIN text. The setter skips identical values, so the button state and the
     * binding notification change only on a real edit.
     */
    var setupVmPinInput = ""
        @Bindable
        get
        set(newInput) {
            if (newInput != field) {
                field = newInput
                _setupVmPinButtonEnabled.value = newInput.isNotBlank()
                notifyChange(17)
            }
        }

    /**
     * Written by setVVMPinInput and read through inputVVMPin when activate adds the PIN to the
     * options.
     */
    private var userInputNewVVMPin: String = ""

    init {
        // collectLatest cancels a running authenticate or activate if a different state arrives
        // first. Reposting the same state does not restart work because of distinctUntilChanged.
        viewModelScope.launch {
            _setupState.asFlow().distinctUntilChanged().collectLatest {
                Timber.tag(TAG).d("oobe flow:", Jargs.string("oobe state:", it.toString()))
                when (it) {
                    is ServiceAuthentication -> authenticate()
                    is ServiceActivate -> {
                        // Counted before activate runs, so the early exit on missing AuthData also
                        // counts as a start.
                        metricOperations.incrementMetricCounter("activation.started")
                        activate()
                    }
                    else -> Unit
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun activate() {
        // Taken first, so every elapsed-time metric in the callbacks below measures from the
        // beginning of activation.
        activationStartTime = System.nanoTime()
        // Without stored AuthData, the flow errors as UnsupportedCarrier and activateVVM is never
        // called.
        val authData = authDataRepository.getAuthData() ?: run {
            Timber.tag(TAG).d("AuthData not found, likely SIM card removed/changed during activation")
            onError(ErrorCode.UnsupportedCarrier)
            return
        }
        val optionsBuilder = ActivateVVMOptions.builder()
            .setCoroutineScope(viewModelScope)
            .setAuthData(authData)
        // The PIN is sent only after setVVMPinInput set pinFinished. The second value is the last
        // four characters of the MSISDN after withoutPrefix; for example, a number ending in 4321
        // gives "4321".
        if (oobeMachine.pinFinished) {
            optionsBuilder.setVMPin(inputVVMPin, MSISDN(authData.msisdn).withoutPrefix().takeLast(4))
        }
        val options = optionsBuilder.setCallbacks(object : ActivateVVMOptions.OnActivateVVMCallbacks {
            override fun onActivateVVMCompleted() {
                Timber.tag(TAG).d("Activation Completed")
                // Hands over the subscription id of the same AuthData that was used for
                // activation, so that entry becomes the active one.
                onActivationComplete(authData.subId)
            }

            override fun onActivateVVMFailed(e: ActivateVVMException) {
                Timber.tag(TAG).d(e, "activation failed")
                // Only the three listed exception types lead to onError. An exception of any other
                // type still reaches the failure metrics and analytics below.
                when (e) {
                    is ActivateVVMException.NetworkException.NoNetworkConnectionException -> {
                        onError(ErrorCode.NoInternetConnection)
                    }
                    is ActivateVVMException.RequestFailedException -> {
                        // A null displayCode becomes an empty string before it is combined with
                        // the numeric code in ErrorCode.from.
                        val errCode = e.displayCode ?: ""
                        onError(
                                ErrorCode.from(
                                        errCode,
                                        e.code,
                                        ""
                                )
                        )
                    }

                    is ActivateVVMException.SuspendedAccountException -> {
                        // A suspended account records its own timer and analytic first. After
                        // that, the generic failure counter, timer and analytic below run as well.
                        metricOperations.setMetricTimer(
                                "activation.suspended.timeElapsed",
                                (System.nanoTime() - activationStartTime).toDuration(DurationUnit.NANOSECONDS)
                        )
                        firebaseAnalyticsHelper.logAnalytic(
                                "vvm_activation",
                                "activate",
                                "Activation SUSPENDED_ACCOUNT",
                                AUTH_ACTIVATE_ACCOUNT_ERROR,
                                false
                        )
                        onError(
                                ErrorCode.from(
                                        "activate",
                                        0,
                                        AUTH_ACTIVATE_ACCOUNT_ERROR
                                )
                        )
                    }
                }
                // Runs after the when for every failure type.
                metricOperations.incrementMetricCounter("activation.failed")
                metricOperations.setMetricTimer(
                        "activation.failed.timeElapsed",
                        (System.nanoTime() - activationStartTime).toDuration(DurationUnit.NANOSECONDS)
                )
                firebaseAnalyticsHelper.logAnalytic(
                        "vvm_activation",
                        "activate",
                        "Activation FAILED",
                        1700,
                        false
                )
            }

            override fun onVVMPinSetupRequired() {
                Timber.tag(TAG).d("Pin Setup Required")
                metricOperations.setMetricTimer(
                        "activation.pin.change.error.timeElapsed",
                        (System.nanoTime() - activationStartTime).toDuration(DurationUnit.NANOSECONDS)
                )
                // Clears pinFinished before asking for the next state. The next activate call then
                // omits the PIN until setVVMPinInput sets the flag again.
                oobeMachine.pinFinished = false
                nextState()
            }
        }).build()
        authenticationManager.activateVVM(options)
    }

    @VisibleForTesting
    internal suspend fun authenticate() {
        // Any exception while getting the token ends authenticate with no auth request. Only
        // IOException is reported, as NoInternetConnection; other exceptions are only logged, and
        // the setup state stays as it is.
        val fcmToken = try {
            // If the app uses the firebase token, fetch the token from firebase
            // Otherwise, use an empty token
            val token = if (listOf(
                    "tmobile", "ADAPT", "tmobileDaasStaging", "metropcs", "mvno", "metropcsStaging", "mvnoStaging"
                ).contains("tmobile")
            ) {
                firebaseMessaging.token.await()
            } else {
                ""
            }
            // The token is logged through hashString rather than as plain text.
            Timber.tag(TAG).i("Get FCM registration token.", Jargs.hashString("push-token", token))
            token
        } catch (e: Exception) {
            Timber.tag(TAG).i("FCM token fetching failed", Jargs.exception("Exception", e))
            if (e is IOException) {
                onError(ErrorCode.NoInternetConnection)
            }
            return
        }
        // With no subscription id, authenticate reports UnsupportedCarrier and stops. onError
        // returns Unit, so the elvis return type checks.
        val sub = mUtility.getSubscriptionId(mApplication)
                ?: return onError(ErrorCode.UnsupportedCarrier)
        val options = AuthOptions.builder()
            .setCoroutineScope(viewModelScope)
            .setSim(sub)
            .setDefaultDataSubId(mUtility.getDefaultDataSubscriptionId())
            .setFirebaseMessagingToken(fcmToken)
            .setCallbacks(object : AuthOptions.OnAuthenticateCallbacks {
                override fun onAuthenticationCompleted(authData: AuthData) {
                    Timber.tag(TAG).d("Authentication Complete")
                    metricOperations.incrementMetricCounter("authentication.success")
                    firebaseAnalyticsHelper.logAnalytic(
                        "vvm_activation",
                        "authenticate",
                        "authentication successful",
                        true
                    )
                    // onAuthCompleted stores the data and advances the state from a coroutine.
                    onAuthCompleted(authData)
                }

                override fun onAuthenticationFailed(e: AuthenticationException) {
                    Timber.tag(TAG).d("Authentication Failed")
                    // Each network exception type maps to its own ErrorCode. The last two types
                    // share UnsupportedCarrier.
                    when (e) {
                        is AuthenticationException.NetworkException.NoMobileNetworkException -> {
                            onError(ErrorCode.NoMobileDataNetwork)
                        }
                        is AuthenticationException.NetworkException.NoNetworkConnectionException -> {
                            onError(ErrorCode.NoInternetConnection)
                        }
                        is AuthenticationException.NetworkException.TurnOffWifiException -> {
                            onError(ErrorCode.TurnOffWifi)
                        }
                        is AuthenticationException.NetworkException.WrongDataSimException -> {
                            onError(ErrorCode.WrongDataSim)
                        }
                        is AuthenticationException.RequestFailedException -> {
                            // The numeric code is passed both as a number and as text, with an
                            // empty first argument.
                            onError(ErrorCode.SesErrorCode("", e.code, e.code.toString()))
                        }
                        is AuthenticationException.InvalidOperationException,
                        is AuthenticationException.UnsupportedCarrier -> {
                            onError(ErrorCode.UnsupportedCarrier)
                        }
                    }
                    // Runs for every authentication failure, after the matching onError.
                    metricOperations.incrementMetricCounter("authentication.error")
                    firebaseAnalyticsHelper.logAnalytic(
                        "vvm_activation",
                        "authenticate",
                        "authentication failed",
                        e.message,
                        false
                    )
                }
            }).build()
        authenticationManager.authenticate(options)
    }

    /**
     * Marks the PIN step finished, so the next activate call sends this PIN along with the last
     * four MSISDN digits.
     */
    fun setVVMPinInput(vvmPin: String) {
        userInputNewVVMPin = vvmPin
        oobeMachine.pinFinished = true
    }

    private val inputVVMPin: String
        get() {
            return userInputNewVVMPin
        }

    /**
     * Sets the SIM-swap flag on the machine before any move. It advances only while the state is
     * still Initial, so calling this again later does not skip a step.
     */
    fun initializeUiState(simSwapNewAccount: Boolean) {
        viewModelScope.launch {
            oobeMachine.setIsSimSwapNewAccount(simSwapNewAccount)
            if (setupState.value == com.valsaro.visualvoicemail.oobe.Initial)
                nextState()
        }
    }

    /*
    * Check whether the permission request popup is on top
    * */
    fun isPermissionPopupShowing(): Boolean {
        // Takes the top activity of the app's first task. A null activity or class name returns
        // false, and a class name containing GrantPermissionsActivity returns true.
        val topActivity = activityManager.appTasks[0].taskInfo.topActivity
        topActivity?.className?.run {
            if (contains("GrantPermissionsActivity")) {
                Timber.tag(TAG).d("permission: showing popup")
                return true
            }
        }
        return false
    }

    /**
     * Asks the machine for the next state inside a coroutine and posts it only if it differs from
     * the current value. postValue sets the value on the main thread later, not at once.
     */
    fun nextState() {
        Timber.tag(TAG).d("nextState called")
        viewModelScope.launch {
            val state = oobeMachine.nextState()
            if (_setupState.value != state)
                _setupState.postValue(state)
        }
    }

    /**
     * Same pattern as nextState, but the machine chooses the state from the given ErrorCode.
     */
    fun onError(errorCode: ErrorCode) {
        Timber.tag(TAG).d("onError called")
        viewModelScope.launch {
            val state = oobeMachine.onError(errorCode)
            if (_setupState.value != state)
                _setupState.postValue(state)
        }
    }

    /**
     * Same pattern as nextState, using the machine's skip transition.
     */
    fun onSkip() {
        Timber.tag(TAG).d("onSkip called")
        viewModelScope.launch {
            val state = oobeMachine.onSkip()
            if (_setupState.value != state)
                _setupState.postValue(state)
        }
    }

    @VisibleForTesting
    fun onActivationComplete(subId: Int) {
        viewModelScope.launch {
            oobeMachine.pinFinished = true
            authDataRepository.setCurrentAuthDataActive(subId)
            doSyncData()
            sitRefreshUseCase.scheduleSitRefreshWork()
            nextState()
        }
        // Skips the finished timer when activation never started, because nanoTime minus 0 would
        // not be an elapsed time.
        if (activationStartTime > 0) {
            metricOperations.setMetricTimer(
                    "activation.finished.timeElapsed",
                    (System.nanoTime() - activationStartTime).toDuration(DurationUnit.NANOSECONDS)
            )
        }
        metricOperations.incrementMetricCounter("activation.completed")
    }

    @VisibleForTesting
    fun onAuthCompleted(authData: AuthData) {
        viewModelScope.launch {
            // The AuthData is inserted before nextState so that a following activate call can read
            // it through getAuthData.
            authDataRepository.insertAuthData(authData)
            nextState()
            metricOperations.incrementMetricCounter("activation.count")
        }
    }

    /**
     * Shows the given message in the error area, and increments the pin error counter on every
     * rejected attempt.
     */
    private fun setErrorPin(msgId: Int) {
        _setupVmPinErrorEnabled.value = true
        _setupVmPinErrorText.value = msgId
        metricOperations.incrementMetricCounter("activation.pinError")
    }

    /**
     * Clears the error and switches the prompt. Resetting input through the setter disables the
     * button when the field held text.
     */
    private fun nextStatePin(stringResources: Int, isLastStep: Boolean) {
        _setupVmPinErrorEnabled.value = false
        _setupVmPinErrorText.value = R.string.blankText
        _setupVmPinText.value = stringResources
        setupVmPinInput = ""
        if (isLastStep) {
            _setupVmPinNextButtonVisibility.value = false
            _setupVmPinDoneButtonVisibility.value = true
        } else {
            _setupVmPinDoneButtonVisibility.value = false
            _setupVmPinNextButtonVisibility.value = true
        }
    }

    /** If PIN is valid move to Confirm NewPin screen else show error */
    fun checkNewPin() {
        viewModelScope.launch {
            // Checks run in order: length from MIN_PIN to MAX_PIN inclusive, then
            // SequentialChecker, then the MSISDN match. The first failure shows its message and
            // stops. For example, "123" has length 3 and fails the first check.
            if (setupVmPinInput.length !in MIN_PIN..MAX_PIN) {
                setErrorPin(R.string.setupVmPinEnterNewLengthError)
                return@launch
            } else if (!SequentialChecker.check(setupVmPinInput)) {
                setErrorPin(R.string.setupVmPinEnterNewSequentialError)
                return@launch
            }
            // With no stored AuthData, the comparison is null against the input, which is false,
            // so this check does not reject the PIN.
            if (isLast4DigitOfMsisdnMatchesWithInputPin()) {
                setErrorPin(R.string.setupVmPinEnterLast4DigitOfMsisdnError)
                return@launch
            }
            // The accepted PIN is kept for checkConfirmPin, and the screen moves to the confirm
            // prompt with the Done button.
            newPinNumber = setupVmPinInput
            nextStatePin(R.string.setupVmPinConfirmNew, true)
        }
    }

    // Checks whether the input pin equals the last 4 digits of the MSISDN, eg. 112233445566 -> 5566
    private suspend fun isLast4DigitOfMsisdnMatchesWithInputPin(): Boolean =
        authDataRepository.getAuthData()?.getMSISDN()?.withoutPrefix()?.takeLast(4) == setupVmPinInput

    /** Check the confirmation pin matches the new pin */
    fun checkConfirmPin() = if (setupVmPinInput != newPinNumber) {
        setErrorPin(R.string.setupVmPinConfirmNewError)
        false
    } else {
        nextStatePin(R.string.setupVmPinEnterNew, false)
        true
    }

    /**
     * Triggers a sync of all voicemails and voice greetings
     */
    @VisibleForTesting
    suspend fun doSyncData() = viewModelScope.launch {
        greetingsManager.doTriggerGreetingsSync()
        voicemailsManager.doTriggerMessagesSync()
    }

    /**
     * check if the carrier is supported
     */
    private fun isSupportedCarrier(): Boolean {
        // The current MCC/MNC values are joined with "|" only for the log line. The result is the
        // isSupportedCarrier answer.
        val isSupportedCarrier = UtilityImpl.isSupportedCarrier(mApplication.applicationContext)
        val currentMCCMNC = UtilityImpl.getMCCMNC(mApplication.applicationContext).joinToString("|")
        Timber.tag(TAG).i(
            "checkIsSupportedCarrier",
            Jargs.bool("isSupportedCarrier", isSupportedCarrier),
            Jargs.string("mccmnc", currentMCCMNC)
        )
        return isSupportedCarrier
    }

    /**
     * check we were able to obtain hasCarrierPrivileges if not then we have wifi connected which invalidates setup
     */
    private fun isValidWifiState(): Boolean {
        // Setup is invalid only when wifi is connected and carrier privileges are missing. Either
        // privileges or no wifi makes it valid.
        return UtilityImpl.hasCarrierPrivileges(mApplication.applicationContext) || !connectivity.isWifiConnected()
    }

    /** Check the carrier and hasCarrierPrivileges and set valid sim or wifi state accordingly*/
    fun checkValidSimOrWifiState() {
        // Both results are stored in the fields that the setup screens read afterwards.
        invalidWifiState = !isValidWifiState()
        invalidSim = !isSupportedCarrier()
        Timber.tag(TAG).d("checkValidSimOrWifiState",
                Jargs.bool("invalidWifiState: ", invalidWifiState),
                Jargs.bool("invalidSim: ", invalidSim))
        // The analytic event is sent only when the SIM check failed. A wifi problem alone is only
        // logged.
        if (invalidSim) {
           firebaseAnalyticsHelper.logAnalytic(
                   "vvm_activation",
                   "checkValidSimOrWifiState",
                   "authentication invalidSim=$invalidSim",
                   700,
                   false
           )
        }
    }

    /**
     * Inclusive length bounds for a new PIN, checked in checkNewPin before the sequential and
     * MSISDN rules.
     */
    companion object {
        @VisibleForTesting
        const val MIN_PIN = 4

        @VisibleForTesting
        const val MAX_PIN = 9
    }
}
