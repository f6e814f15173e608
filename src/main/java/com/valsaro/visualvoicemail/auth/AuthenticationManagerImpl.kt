/*
 * Authenticates a SIM subscription with the voicemail service and then activates visual voicemail
 * for the account. init must configure securityBinding before anything else. Authentication then
 * runs EAP-AKA or IP auth through securityBinding, turns the returned status into AuthData or a
 * typed AuthenticationException, and registers the push token for the same subscription.
 * Activation either checks and enables the voicemail profile and its PIN setup, or changes the
 * PIN, and in both cases then checks the account status. Callback entry points launch these
 * suspend steps on the IO dispatcher and report results on the main dispatcher, and most outcomes
 * are also logged to analytics.
 */
package com.valsaro.visualvoicemail.auth

import android.app.Application
import android.os.Build
import auth.status.AuthenticationStatus
import auth.status.PushTokenStatus
import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.api.model.VMProfileResponse
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.isSuspendedUser
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.DeviceUtil
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.utils.Utility
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Keeps no mutable state of its own. Stored auth data, preferences and the profile all come from
 * the injected repositories, so behaviour from one call to the next depends on them.
 */
class AuthenticationManagerImpl(
    private val securityBinding: SecurityBinding,
    private val myAccountRepository: MyAccountRepository,
    private val accountManager: AccountManager,
    private val prefs: Prefs,
    private val utility: Utility,
    val connectivity: CellularConnectivity,
    val authDataRepository: AuthDataRepository,
    private val metricOperations: MetricOperations,
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper
) : AuthenticationManager {

    /**
     * Thrown during activation when the stored profile still asks for the new-user tutorial.
     * activateVVM turns it into the onVVMPinSetupRequired callback rather than a failure.
     */
    class VmPinSetupRequiredException : Exception()

    /**
     * Has to run before authentication, because every auth and push-token request in this class
     * goes through securityBinding. This call configures it with the device's manufacturer, model
     * and OS release plus the given endpoint.
     */
    override fun init(app: Application, endpoint: String) {
        val manufacturer = Build.MANUFACTURER
        val modelID = Build.MODEL
        val platformVersion = Build.VERSION.RELEASE
        val buildNumber = "10.7.0.784475"

        securityBinding.initialize(
            mApplication = app,
            isDebug = false,
            serviceName = "vvm",
            appName = "Visual Voicemail",
            clientId = "com.valsaro.vvm.application",
            manufacture = manufacturer,
            model = modelID,
            osVersion = platformVersion,
            appBuildVersion = buildNumber,
            isRooted = DeviceUtil.hasESim(),
            endpoint = endpoint
        )
    }

    /**
     * Allowed only when stored auth data exists and is active. Otherwise it throws
     * InvalidOperationException without contacting the server. With valid data it simply repeats
     * authenticateCo with the same options.
     */
    override suspend fun refreshAuth(options: AuthOptions): AuthData {
        val existingAuthData = authDataRepository.getAuthData()

        return if (existingAuthData == null || !existingAuthData.isActive) {
            Timber.tag(TAG).i("cannot perform refresh tokens, likely New SIM Detected")
            throw AuthenticationException.InvalidOperationException(
                "cannot Perform refresh Auth, likely New SIM Detected"
            )
        } else {
            authenticateCo(options)
        }
    }


    /**
     * Runs on the IO dispatcher. Each path that returns first turns the auth status into AuthData,
     * then registers the push token, and returns that data only if registration also succeeds. A
     * failed status throws before registration, and a failed push registration throws even though
     * authentication itself worked.
     */
    override suspend fun authenticateCo(options: AuthOptions): AuthData = withContext(Dispatchers.IO) {
        Timber.tag(TAG).d("authenticateCo called", Jargs.string("authType", options.authType.toString()))
        when (options.authType) {
            AuthOptions.AuthType.EapAka -> processEapAkaAuthenticationStatus(
                securityBinding.authByEapAka(options.subId), options
            ).also {
                securityBinding.registerPushToken(
                    pushToken = options.fcmToken,
                    serviceName = "vvm",
                    subscriptionId = options.subId
                ).run {
                    processPushTokenStatus(this)
                }
            }
            AuthOptions.AuthType.IpAuth -> {
                // The started counter is bumped before the data SIM check, so a
                // WrongDataSimException still counts as a started IP activation.
                metricOperations.incrementMetricCounter(METRIC_VALUE_ACTIVATION_IP_STARTED)
                // While performing IP auth, device Default Data Network should be set for the VVM activating line
                if (options.subId != options.dataSubId) {
                    Timber.tag(TAG).i(
                        "Cannot perform IP Auth, Default Data Network is selected for different SIM",
                        Jargs.int("subId", options.subId),
                        Jargs.int("dataSubId", options.dataSubId)
                    )
                    throw AuthenticationException.NetworkException.WrongDataSimException()
                }
                // IP auth goes through processAuthenticationStatus, which uses connectivity state
                // to map a failure, unlike the EAP-AKA mapping.
                securityBinding.authByIp(options.subId).run {
                    processAuthenticationStatus(this, options)
                }.also {
                    securityBinding.registerPushToken(
                        pushToken = options.fcmToken,
                        serviceName = "vvm",
                        subscriptionId = options.subId
                    ).run {
                        processPushTokenStatus(this)
                    }
                }
            }
            // No auth type given: try EAP-AKA first and fall back to IP auth when the status allows it
            null -> {
                // shouldFallbackToIp is consulted only when EAP-AKA failed. A successful status
                // wins even if the flag is set.
                val eapAkaStatus: AuthenticationStatus = securityBinding.authByEapAka(options.subId)
                if (eapAkaStatus.isSuccessful) {
                    return@withContext processEapAkaAuthenticationStatus(eapAkaStatus, options).also {
                        securityBinding.registerPushToken(
                            pushToken = options.fcmToken,
                            serviceName = "vvm",
                            subscriptionId = options.subId
                        ).run {
                            processPushTokenStatus(this)
                        }
                    }
                } else if (eapAkaStatus.shouldFallbackToIp) {
                    // Same data SIM check as the explicit IpAuth branch. With subId 1 and
                    // dataSubId 2 the fallback stops with WrongDataSimException and no IP request
                    // is sent.
                    metricOperations.incrementMetricCounter(METRIC_VALUE_ACTIVATION_IP_STARTED)
                    // While performing IP auth, device Default Data Network should be set for the VVM activating line
                    if (options.subId != options.dataSubId) {
                        Timber.tag(TAG).i(
                            "Cannot perform IP Auth, Default Data Network is selected for different SIM",
                            Jargs.int("subId", options.subId),
                            Jargs.int("dataSubId", options.dataSubId)
                        )
                        throw AuthenticationException.NetworkException.WrongDataSimException()
                    }
                    return@withContext securityBinding.authByIp(options.subId).run {
                        processAuthenticationStatus(this, options)
                    }.also {
                        securityBinding.registerPushToken(
                            pushToken = options.fcmToken,
                            serviceName = "vvm",
                            subscriptionId = options.subId
                        ).run {
                            processPushTokenStatus(this)
                        }
                    }
                } else {
                    // EAP-AKA failed and fallback is not allowed, so this call always throws and
                    // no push token is registered.
                    return@withContext processEapAkaAuthenticationStatus(eapAkaStatus, options)
                }
            }
        }
    }

    /**
     * Fire-and-forget wrapper: if options.coroutineScope is null, nothing runs and no callback
     * fires. Only AuthenticationException is caught and reported. Any other throwable, such as a
     * DateTimeParseException from the expiration date, goes to the scope's handler instead of
     * onAuthenticationFailed.
     */
    override fun authenticate(options: AuthOptions) {
        options.coroutineScope?.launch(Dispatchers.IO) {
            try {
                val authData = authenticateCo(options)
                // Callbacks run on the main dispatcher, not on the IO thread that did the work.
                withContext(Dispatchers.Main) { options.callbacks?.onAuthenticationCompleted(authData) }
            } catch (ex: AuthenticationException) {
                Timber.tag(TAG).i("Auth Failed")
                withContext(Dispatchers.Main) { options.callbacks?.onAuthenticationFailed(ex) }
            }
        }
    }

    /**
     * Follows the same pattern as authenticate, but here the scope is required.
     * VmPinSetupRequiredException gets its own callback, separate from onActivateVVMFailed.
     * Exceptions of any other type are not caught here.
     */
    override fun activateVVM(options: ActivateVVMOptions) {
        options.coroutineScope.launch(Dispatchers.IO) {
            try {
                doActivateVVM(options)
                withContext(Dispatchers.Main) { options.callbacks?.onActivateVVMCompleted() }
            } catch (ex: VmPinSetupRequiredException) {
                withContext(Dispatchers.Main) { options.callbacks?.onVVMPinSetupRequired() }
            } catch (ex: ActivateVVMException) {
                withContext(Dispatchers.Main) { options.callbacks?.onActivateVVMFailed(ex) }
            }
        }
    }

    /**
     * The two PINs act as one switch. If either is null, this is a plain activation that checks
     * the profile and then the PIN setup; only when both are present is the PIN changed. The
     * account status is checked last either way, and a throw in any earlier step skips it.
     */
    private suspend fun doActivateVVM(options: ActivateVVMOptions) {
        val newVMPin: String? = options.newVMPin
        val oldVMPin: String? = options.oldVMPin
        if (newVMPin == null || oldVMPin == null) {
            verifyVmProfile()
            verifyVmPinSetup()
        } else {
            setVVMPin(newVMPin, oldVMPin)
        }
        verifyAccountStatus()
    }

    private suspend fun verifyVmPinSetup() {
        // Takes the current value of the stored profile flow once with first(), which suspends
        // until the flow emits.
        val vvmServiceProfile = prefs.storedVVMServiceProfile.first()
        // Only an explicit true stops activation; false or null lets it continue.
        if (vvmServiceProfile.newUserTutorial == true) {
            throw VmPinSetupRequiredException()
        }
    }

    private suspend fun verifyAccountStatus() {
        val vvmServiceProfile = prefs.storedVVMServiceProfile.first()
        Timber.tag(TAG).d("verifyAccountStatus", Jargs.string("vvmServiceProfile: ", vvmServiceProfile.toString()))

        // A prepaid class of service skips the remote account check entirely, so a prepaid
        // activation never fails here as a suspended account.
        if (vvmServiceProfile.classOfService == Constants.PREPAID_USERS_COS) {
            Timber.tag(TAG).i("COS: Prepaid User")
            return
        }

        val result = accountManager.doRetrieveAccountStatus()
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                firebaseAnalyticsHelper.logAnalytic(
                    "vvm_activation", "activate", "verifyAccountStatus", true)
                // On success, the suspension check uses the stored account status read after the
                // request, not the response object itself.
                val userAccountStatus = prefs.userAccountStatusFlow.first()
                if (userAccountStatus.isSuspendedUser()) {
                    throw ActivateVVMException.SuspendedAccountException()
                } else {
                    return
                }
            }

            ApiResult.Status.ERROR -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "activate",
                    "verifyAccountStatus failed", false)
                throw ActivateVVMException.RequestFailedException(result.code, null,
                    "VMK")
            }

            ApiResult.Status.NoNetworkConnection -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "activate",
                    "verifyAccountStatus failed", false)
                throw ActivateVVMException.NetworkException.NoNetworkConnectionException()
            }
        }
    }

    private suspend fun verifyVmProfile() {
        // On success the body is stored first, and the method returns early if vvm is already
        // true. Otherwise a second request turns vvm on, and that request's own status decides the
        // outcome.
        val vmProfileResponse = myAccountRepository.getVmProfileResponse()
        when (vmProfileResponse.status) {
            ApiResult.Status.SUCCESS -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "verifyVmProfile",
                    "ApiResult.Status.SUCCESS", true)
                // A success response without a profile body is treated as a failed request
                // carrying the response's code.
                val vmProfileBody = (vmProfileResponse.data as VMProfileResponse?)?.vmProfileBody ?:
                throw ActivateVVMException.RequestFailedException(vmProfileResponse.code)
                storeVmProfile(vmProfileBody)
                if (vmProfileBody.vvm == true) {
                    return
                }
                // The update body sets only vvm.
                val vmProfile = VMProfileBody(vvm = true)
                val vvmResponse = myAccountRepository.updateVVMServiceProfile(vmProfile)
                when (vvmResponse.status) {
                    ApiResult.Status.SUCCESS -> {return}
                    ApiResult.Status.ERROR -> {
                        throw ActivateVVMException.RequestFailedException(vvmResponse.code)
                    }
                    ApiResult.Status.NoNetworkConnection -> {
                        throw ActivateVVMException.NetworkException.NoNetworkConnectionException()
                    }
                }
            }

            // Unlike the other failures in this method, the error branch passes the server message
            // into the exception.
            ApiResult.Status.ERROR -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "verifyVmProfile",
                    vmProfileResponse.message ?:  "ApiResult.Status.ERROR",
                    vmProfileResponse.code, false)
                throw ActivateVVMException.RequestFailedException(vmProfileResponse.code,
                    vmProfileResponse.message, "VMC")
            }

            ApiResult.Status.NoNetworkConnection -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "verifyVmProfile",
                    vmProfileResponse.message ?:  "No Network Connection",
                    vmProfileResponse.code, false)
                throw ActivateVVMException.NetworkException.NoNetworkConnectionException()
            }
        }
    }

    private suspend fun setVVMPin(newVMPin: String, oldVMPin: String) {
        // Sends two requests in order: the PIN change, then clearing newUserTutorial. The tutorial
        // flag is cleared only after the PIN change has succeeded, so a failed PIN update leaves
        // the profile flag untouched.
        var vvmResponse = myAccountRepository.updateVMPin(oldVMPin, newVMPin)
        when (vvmResponse.status) {
            ApiResult.Status.SUCCESS -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "setVVMPin",
                    "ApiResult.Status.SUCCESS",
                    vvmResponse.code, true)
            }
            ApiResult.Status.ERROR -> {
                // Both kinds of PIN failure bump the same error counter before throwing.
                metricOperations.incrementMetricCounter(ERROR_SET_VVM_PIN)
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "setVVMPin", "ApiResult.Status.ERROR",
                    vvmResponse.code, false)
                throw ActivateVVMException.RequestFailedException(vvmResponse.code)
            }
            ApiResult.Status.NoNetworkConnection -> {
                metricOperations.incrementMetricCounter(ERROR_SET_VVM_PIN)
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "setVVMPin", "ApiResult.Status.ERROR",
                    vvmResponse.code, false)
                throw ActivateVVMException.NetworkException.NoNetworkConnectionException()
            }
        }

        // Sent as a separate profile update. If it fails, the PIN has already changed but the
        // whole activation still throws.
        val updatedVmProfileBody = VMProfileBody(newUserTutorial = false)
        vvmResponse = myAccountRepository.updateVVMServiceProfile(updatedVmProfileBody)

        when (vvmResponse.status) {
            ApiResult.Status.SUCCESS -> {
                Timber.tag(TAG).i("nut set to true")
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "doSetNewUserTutorial",
                    "ApiResult.Status.SUCCESS", vvmResponse.code, true)
            }
            ApiResult.Status.ERROR -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "doSetNewUserTutorial",
                    vvmResponse.message ?: "ApiResult.Status.ERROR", vvmResponse.code, false)
                throw ActivateVVMException.RequestFailedException(vvmResponse.code)
            }
            ApiResult.Status.NoNetworkConnection -> {
                firebaseAnalyticsHelper.logAnalytic("vvm_activation", "doSetNewUserTutorial",
                    vvmResponse.message ?: "ApiResult.Status.ERROR", vvmResponse.code, false)
                throw ActivateVVMException.NetworkException.NoNetworkConnectionException()
            }
        }
    }

    private suspend fun storeVmProfile(vmProfile: VMProfileBody) {
        Timber.tag(TAG).d("storeVmProfile", Jargs.string("vmProfile: ", vmProfile.toString()))
        prefs.setVMProfileBody(vmProfile)
    }

    /**
     * Maps an IP auth result. On success the service instance token is Base64-encoded through
     * utility, and expirationDate is parsed as an ISO-8601 offset date-time. A value that does not
     * parse throws DateTimeParseException rather than an AuthenticationException.
     */
    private fun processAuthenticationStatus(status: AuthenticationStatus, options: AuthOptions): AuthData  {
        Timber.tag(TAG).d("processAuthenticationStatus called",
                Jargs.string("AuthenticationStatus", status.toString()))

        firebaseAnalyticsHelper.logAnalytic(
            name = "vvm_activation",
            tag = "authByIp",
            message = status.message ?: "ApiResult.Status.ERROR",
            status.responseCode, status.isSuccessful)

        if (status.isSuccessful) {

            Timber.tag(TAG).d(
                "sit-token from Authentication:",
                Jargs.hashString("serviceInstanceToken", status.serviceInstanceToken)
            )

            val sitTokenBase64Encoded =
                utility.getBase64String(status.serviceInstanceToken)

            Timber.tag(TAG).d(
                "sit-token",
                Jargs.hashString("sitTokenBase64Encoded", sitTokenBase64Encoded, true)
            )
            // Completion is counted only here, so an EAP-AKA success never touches the IP metrics.
            metricOperations.incrementMetricCounter(METRIC_VALUE_ACTIVATION_IP_COMPLETED)
            val expirationDate = OffsetDateTime.parse(status.expirationDate)
            return AuthData(
                options.subId,
                status.msisdn,
                sitTokenBase64Encoded,
                expirationDate
            )
        }  else {
            // Any unsuccessful IP status bumps the error counter before it is mapped to an
            // exception.
            metricOperations.incrementMetricCounter(METRIC_VALUE_ACTIVATION_IP_ERROR)
            val responseCode = status.responseCode
            // Cases are checked in order. A null code lets connectivity decide: Wi-Fi on gives
            // TurnOffWifiException, Wi-Fi off with airplane mode on gives
            // NoNetworkConnectionException, and Wi-Fi off without airplane mode gives
            // NoMobileNetworkException. A non-zero code such as 403 gives
            // RequestFailedException(403), and 0 gives NoNetworkConnectionException.
            throw when {
                responseCode == null ->
                    if (!connectivity.isWifiConnected()) {
                        if (connectivity.isAirplaneModeOn())
                            AuthenticationException.NetworkException.NoNetworkConnectionException()
                        else AuthenticationException.NetworkException.NoMobileNetworkException()
                    } else AuthenticationException.NetworkException.TurnOffWifiException()
                responseCode != 0 -> AuthenticationException.RequestFailedException(responseCode)
                else -> AuthenticationException.NetworkException.NoNetworkConnectionException()
            }
        }
    }

    /**
     * Handles success the same way as the IP variant, but uses no metric counters and no
     * connectivity checks.
     */
    private fun processEapAkaAuthenticationStatus(
        status: AuthenticationStatus,
        options: AuthOptions
    ): AuthData  {
        Timber.tag(TAG).d(
            "processEapAkaAuthenticationStatus called",
            Jargs.string("AuthenticationStatus", status.toString())
        )

        firebaseAnalyticsHelper.logAnalytic(
            name = "vvm_activation",
            tag = "authByEapAka",
            message = status.message ?: "ApiResult.Status.ERROR",
            status.responseCode, status.isSuccessful)

        if (status.isSuccessful) {

            Timber.tag(TAG).d(
                "sit-token from Authentication:",
                Jargs.hashString("serviceInstanceToken", status.serviceInstanceToken)
            )

            val sitTokenBase64Encoded =
                utility.getBase64String(status.serviceInstanceToken)

            Timber.tag(TAG).d(
                "sit-token",
                Jargs.hashString("sitTokenBase64Encoded", sitTokenBase64Encoded, true)
            )
            val expirationDate = OffsetDateTime.parse(status.expirationDate)
            return AuthData(
                options.subId,
                status.msisdn,
                sitTokenBase64Encoded,
                expirationDate
            )
        } else {
            // A null code falls through to RequestFailedException(-1), so -1 marks a failure that
            // carried no code.
            val responseCode = status.responseCode

            // A response code of 0 means no network connection, anything else is a failed request
            throw  when (responseCode) {
                0 -> AuthenticationException.NetworkException.NoNetworkConnectionException()
                else -> AuthenticationException.RequestFailedException(responseCode ?: -1)
            }
        }
    }

    /**
     * Returns normally on success and throws otherwise, which is how authenticateCo aborts after a
     * failed push registration. Codes map as in EAP-AKA: 0 gives NoNetworkConnectionException, and
     * null gives RequestFailedException(-1).
     */
    private fun processPushTokenStatus(status: PushTokenStatus) {
        if (status.isSuccessful) {
            firebaseAnalyticsHelper.logAnalytic("vvm_activation", "registerPushToken",
                "ApiResult.Status.SUCCESS", true)
            return
        } else {
            firebaseAnalyticsHelper.logAnalytic("vvm_activation", "registerPushToken",
                "doRegister push-token failed.", false)
            val responseCode = status.responseCode
            throw when {
                responseCode == 0 -> AuthenticationException.NetworkException.NoNetworkConnectionException()
                else -> AuthenticationException.RequestFailedException(responseCode ?: -1)
            }
        }
    }

    /**
     * These metric names are the keys passed to incrementMetricCounter. The IP ones are counted
     * only for IP auth, and the PIN one only for setVVMPin failures.
     */
    companion object {
        private const val TAG = "AuthenticationManager"

        // Metrics
        private const val METRIC_VALUE_ACTIVATION_IP_STARTED = "activation.ip.started"
        private const val METRIC_VALUE_ACTIVATION_IP_COMPLETED = "activation.ip.completed"
        private const val METRIC_VALUE_ACTIVATION_IP_ERROR = "activation.ipError"
        private const val ERROR_SET_VVM_PIN = "activation.pin.error"
    }
}
