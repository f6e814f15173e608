/*
 * Process-wide mutable store of SDK settings and session flags, reached through getInstance.
 * getInstance lazily creates the single instance with double-checked locking. Most state is public
 * vars with defaults that other code reads and writes directly, and RunTimeData copies several of
 * them when it is built. Config-service switches live in a private map keyed by enum name, and a
 * service that was never set falls back to a per-service default. Apart from instance creation and
 * the AtomicBoolean, field access has no synchronization.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class RunTimeVariables {
    var clientId = ""
    var transId = ""
    var encodeDevicePublicKey: String? = null
    var environment = "PROD"
    var isClearCache = true
    var isShouldDeleteCookies = true
    var isSilentLogin = false
    var isTurnSpinnerOff = false
    var isSpinnerBackgroundClear = false
    var isAgentInitialized = false
    var userId: String? = null
    var isKeepMeLogin = false
    var isFromForgotPassword = false
    var isFromLogout = false
    var isWebFlowToolbarVisibility = false
    var isWebFlowToolbarCustomized = false
    var isLifeCycleEventsEnabled = false
    var isWebFlowToolbarCloseIconClicked = false
    var isCanShowBioAuthenticationAfterLogout = false
    var isNotMeUser = false
    var notMeUserId: String? = null
    var notMeSessionId: String? = null
    var notMeSessionTtl: String? = null
    var notMeUUID: String? = null
    var notMeAccessToken: String? = null

    var oauthParams = emptyMap<String, String>()
    /**
     * Defaults to 24*60*60 = 86400, which is one day if the value is read as seconds.
     */
    var popTokenTTL: Long = 24 * 60 * 60
    var defaultNotificationType: String = "1FA"
    var datRefreshRate: Long = 4L
    var donotShowBioInterruptScreen: Long = 30L
    var customToolbar: CustomToolbar = CustomToolbar()
    var displayType: String? = null
    var fallBackLoginMessage: String? = null
    var language = 0
    var isFromNal = false
    var login: LoginState? = null
    var webFlowToolbarColor = 0
    var webFlowToolbarCloseIcon = 0

    /**
     * Holds only services set through setConfigServiceEnabled; any missing key means the default
     * applies.
     */
    private var configurationMap = hashMapOf<String, Boolean>()

    /**
     * MULTI_CARRIER_TOKEN defaults to off, and every other service defaults to on.
     */
    private fun getDefaultValueForConfigService(configService: ConfigService): Boolean {
        return when(configService) {
            ConfigService.MULTI_CARRIER_TOKEN -> false
            else -> true
        }
    }

    /**
     * An explicit entry wins over the default. Before any set, MULTI_CARRIER_TOKEN gives false;
     * after setConfigServiceEnabled(MULTI_CARRIER_TOKEN, true) it gives true.
     */
    fun configServiceEnabled(configService: ConfigService): Boolean = configurationMap[configService.name]
        ?: getDefaultValueForConfigService(configService)

    /**
     * Overwrites any earlier value for that service, and no method removes an entry to restore the
     * default.
     */
    fun setConfigServiceEnabled(service: ConfigService, value: Boolean) {
        configurationMap[service.name] = value
    }


    var isWebSession = false
    var webViewAction: String? = null
    var useOldDat = false
    var isAuthCode = false
    var isAccessToken = false
    var isAkaTokenReceived = false
    var storedDatRemReport: String? = null
    var nokNokDeviceId: String? = null
    var isConfigServiceCalled: Boolean = false
    var isBioRegistered = false
    var acId : String? = null
    var sdkVersion = ""
    var allowedCarriers = emptyList<String>()
    var netAuthPriority : String = NET_AUTH_PRIORITY_EAPAKA
    var ssoCodeUrl = ""
    /**
     * get and set on this AtomicBoolean are atomic across threads, unlike the plain fields.
     */
    var useRasRefactoredCode = AtomicBoolean(false)
    var isRnRConfigTextHint = false

    companion object {
        /**
         * Volatile makes the assigned instance visible to other threads, which the unlocked first
         * null check in getInstance relies on.
         */
        @Volatile
        private var instance: RunTimeVariables? = null

        @Keep
        @JvmStatic
        fun getInstance(): RunTimeVariables {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RunTimeVariables()
                    }
                }
            }
            // The instance is non-null here because one of the checks found or created it, and
            // nothing resets it.
            return instance!!
        }

        const val NET_AUTH_PRIORITY_EAPAKA = "EAPAKA"
    }
}
