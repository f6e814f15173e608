/*
 * Loads the feature configuration once per process and copies its values into the RunTimeVariables
 * singleton. On the first call, the bundled JSON asset is written to preferences when the entry
 * for this environment and client is missing or the stored default version differs. The stored
 * JSON is then parsed. The lock and the configLoaded flag let the body of loadConfigurationFiles
 * run at most once. updateRunTimeVariables can be called again with new JSON to re-apply values.
 * Beta-code sections turn features on only when the transaction id matches a regex, and the
 * encrypted-prefs result is reported only after loading.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * purpose : Represents sdk configuration parameters
 */
@Keep
object ASDKConfiguration {

    /**
     * Used when dat_refresh_rate_in_hours is absent from featureconfig.
     */
    private const val DEFAULT_DAT_REFRESH_RATE: Long = 4 // this is in hours
    /**
     * Compared with the version stored under DEFAULT_CONFIG_VERSION_KEY. Any mismatch makes the
     * asset overwrite the stored config, so raising this number forces reseeding on the next load.
     */
    private const val DEFAULT_CONFIG_VERSION = 11
    private const val CONFIG_DEFAULT_JSON = "default_feature_config.json"
    private const val DEFAULT_CONFIG_VERSION_KEY = "defaultConfigVersion"
    /**
     * Used when bio_interrupt_interval is absent from featureconfig.
     */
    private const val DEFAULT_DAYS_BIO_BOTTOM_SHEET = 30L
    private val loadConfigLock = Any()
    /**
     * Set once loading finishes, even when parsing failed, so later loads return early and do not
     * retry.
     */
    private val configLoaded = AtomicBoolean(false)
    /**
     * Holds the outcome of the encrypted_prefs_config gate and stays false when that section is
     * absent.
     */
    private val useEncryptedPrefs = AtomicBoolean(false)

    /**
     * purpose : accessor to check if the Config is loaded.
     * @return true if the configLoaded instance of AtomicBoolean is loaded
     */
    fun configLoaded(): Boolean {
        return configLoaded.get()
    }

    /**
     * If reading an element throws, the loop stops and the carriers collected so far are returned,
     * so the list can be partial.
     */
    private fun getAllowedCarriersList(allowedCarriers: JSONArray): List<String> {
        val carriers = mutableListOf<String>()
        try {
            for (index in 0 until allowedCarriers.length()) {
                carriers.add(allowedCarriers.getString(index))
            }
        } catch (e: JSONException) {
            AsdkLog.d("Could not get allowed carriers.")
        }
        return carriers
    }

    /**
     * purpose : loadConfigurationFiles is of ASDKConfiguration class, which will
     * load the configuration from the JSON configuration file locally present
     * @param clientId refers the clientID of the client
     * @param environmentName refers the name of the environment
     * @param datTransId refers current TransId
     */
    fun loadConfigurationFiles(clientId: String, environmentName: String, datTransId: String) {

        // The flag is checked inside the lock, so a concurrent second caller blocks, then sees
        // true and returns without seeding or parsing again.
        synchronized(loadConfigLock) {
            if (configLoaded.get()) {
                return
            }

            val context = AsdkContextProvider.context
            val configurationPref = ConfigurationPref.getInstance()
            // Environment "STG" with client "AbC" gives the key "stg_abc"; lowercasing uses the
            // device default locale.
            val configurationKey = "${environmentName.lowercase(Locale.getDefault())}_${clientId.lowercase(Locale.getDefault())}"

            val configurationExists = configurationPref.contains(configurationKey)
            // Reads -1 when nothing was stored, which never equals 11, so a first run always seeds
            // from the asset.
            var cachedConfigurationVersion = configurationPref.readInt(DEFAULT_CONFIG_VERSION_KEY, -1)

            if (!configurationExists || cachedConfigurationVersion != DEFAULT_CONFIG_VERSION) {
                try {
                    // If assets is null, the chain writes nothing. If opening or reading fails,
                    // the exception is logged and loading goes on with whatever is already stored.
                    context.assets?.open(CONFIG_DEFAULT_JSON)?.bufferedReader()
                        ?.use { it.readText() }
                        ?.also {
                            AsdkLog.d("Writing Configuration in Prefs key = $configurationKey value = $it")
                            configurationPref.writeString(configurationKey, it)
                            configurationPref.writeInt(DEFAULT_CONFIG_VERSION_KEY, DEFAULT_CONFIG_VERSION)
                        }
                } catch (ex: Exception) {
                    AsdkLog.e(ex, "Failed to load local default config")
                }
            }

            // With nothing stored this is an empty string, which JSONObject rejects, so no runtime
            // variables change.
            val storedConfig = configurationPref.readString(configurationKey, "") ?: ""

            AsdkLog.v("Configuration for Client :%s", clientId)

            updateRunTimeVariables(storedConfig)
            configLoaded.set(true)
        }
    }

    /**
     * purpose : if configuration files are updated this method will
     * update RunTimeVariables
     */
    fun updateRunTimeVariables(storedConfig: String) {
        // Beta filters are evaluated against the transId currently held by RunTimeVariables.
        updateRunTimeVariable(storedConfig, RunTimeVariables.getInstance().transId)
    }

    private fun updateRunTimeVariable(storedConfig: String, transId: String) {
        try {
            // featureconfig and remconfig are required. A JSONException at any point stops the
            // assignments that follow, while values already set stay applied.
            val configJson = JSONObject(storedConfig)
            val featureConfigJson = configJson.getJSONObject("featureconfig")
            val remConfig = featureConfigJson.getJSONObject("remconfig")
            // Optional, so when absent the previous allowedCarriers value is left unchanged.
            val allowedCarriers = featureConfigJson.optJSONArray("allowedCarriers")
            val devBetaCodeJson = if (configJson.has("beta_code")) {
                configJson.getJSONObject("beta_code")
            } else {
                null
            }

            val runTimeVariableInstance = RunTimeVariables.getInstance()
            // Each flag missing from the JSON defaults to enabled, except
            // enable_multi_carrier_token, which defaults to disabled.
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.BIO_FACE, getValuesFromJson("enable_face", featureConfigJson))

            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.BIO_FINGER_PRINT, getValuesFromJson("enable_fingerprint", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.SIGN_UP, getValuesFromJson("enable_signup", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.FALLBACK_LOGIN, getValuesFromJson("enable_fallback", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.FORGOT_PASSWORD, getValuesFromJson("enable_forgotpassword", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.NOT_ME, getValuesFromJson("enable_notme", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.STAY_LOGIN, getValuesFromJson("enable_stayloggedin", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_DAS_NETAUTH, getValuesFromJson("enable_das_netauth", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.UNAUTHENTICATED_PAYMENT, getValuesFromJson("enable_unauthorizedpayment", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.BIO, getValuesFromJson("enable_bio", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.WAIT_FOR_NETWORK_DAT, getValuesFromJson("wait_for_network_dat", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.USE_IP_FOR_NETAUTH, getValuesFromJson("use_ip_for_netauth", featureConfigJson))
            runTimeVariableInstance.netAuthPriority = getStringValueFromJson("netauth_priority", "EAPAKA", featureConfigJson)
            runTimeVariableInstance.ssoCodeUrl = getStringValueFromJson("sso_code_url", "", featureConfigJson)
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN, getValuesFromJson("enable_multi_carrier_token", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ALWAYS_SEND_PUSH, getValuesFromJson("always_send_push", featureConfigJson))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_PUSH_UPDATE,
                getValuesFromJson("enable_push_update", featureConfigJson)
            )
            // These flags are read from the nested remconfig object, not from featureconfig.
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL, getValuesFromJson("enable_nseemail", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN, getValuesFromJson("enable_accesstoken", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH, getValuesFromJson("enable_biopush", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME, getValuesFromJson("enable_firstname", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_USERPROFILE, getValuesFromJson("enable_userprofile", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE, getValuesFromJson("enable_authcode", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_SETBIOENABLED, getValuesFromJson("enable_setbioenabled", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN, getValuesFromJson("enable_dattoken", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_CONFIGSERVICE, getValuesFromJson("enable_configservice", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_LOGOUT, getValuesFromJson("enable_logout", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_DATCERTIFICATE, getValuesFromJson("enable_datcertificate", remConfig))
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.ENABLE_REM_UPDATE_PROFILE,
                getValuesFromJson("enable_updateprofile", remConfig)
            )
            // When beta_code exists it must contain enable_ras_config and encrypted_prefs_config.
            // A missing one throws, and popTokenTTL, notification type, refresh rates and carriers
            // below are then skipped.
            val rasRefactoredBetaConfig = devBetaCodeJson?.getJSONObject("enable_ras_config")
            if (rasRefactoredBetaConfig != null) {
                RunTimeVariables.getInstance().useRasRefactoredCode
                    .set(isFunctionalityAvailable(rasRefactoredBetaConfig, transId))
            }
            // Get EPP jsonObject
            val eppBetaCodeJson = devBetaCodeJson?.getJSONObject("encrypted_prefs_config")
            // Set EPP enabled value
            eppBetaCodeJson?.let {
                // Kept in this object rather than in RunTimeVariables, and exposed through
                // useEncryptedPrefs only once configLoaded is true.
                useEncryptedPrefs.set(isFunctionalityAvailable(it, transId))
            }
            // Defaults to 86400 when popTokenTTL is absent.
            runTimeVariableInstance.popTokenTTL = getLongFromJson("popTokenTTL", featureConfigJson, 86400)
            runTimeVariableInstance.defaultNotificationType = getStringValueFromJson("notification_type", "1FA", featureConfigJson)
            runTimeVariableInstance.setConfigServiceEnabled(ConfigService.SKIP_VERIFY_BIO_PUSH, getValuesFromJson("skipVerifyBioPush", featureConfigJson))
            runTimeVariableInstance.datRefreshRate = getLongFromJson("dat_refresh_rate_in_hours", featureConfigJson, DEFAULT_DAT_REFRESH_RATE)
            // Defaults to 30 when bio_interrupt_interval is absent.
            runTimeVariableInstance.donotShowBioInterruptScreen = getLongFromJson("bio_interrupt_interval", featureConfigJson, DEFAULT_DAYS_BIO_BOTTOM_SHEET)
            allowedCarriers?.let { carriers ->
                runTimeVariableInstance.allowedCarriers = getAllowedCarriersList(carriers)
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here, and it is logged without rethrowing.
            AsdkLog.e(e)
        }
    }

    /**
     * Returns defaultVal only when the key is absent; a present key is returned as read.
     */
    private fun getStringValueFromJson(key: String, defaultVal: String, featureConfigJson: JSONObject): String {
        return if (featureConfigJson.has(key)) {
            featureConfigJson.getString(key)
        } else defaultVal
    }

    /**
     * Checks whether the passed in JSON configuration is enabled for the current transId
     * Returns true if feature is enabled for the current transId, otherwise false, also when
     * the config parameters provided in the json are invalid
     */
    private fun isFunctionalityAvailable(typeBetaCodeJson: JSONObject, transId: String): Boolean {
        // Any exception gives false: a missing enabled or filter key, a bad regex, or a transId
        // that is not a UUID. UUID.fromString followed by toString yields lowercase canonical
        // form, so filters must match lowercase hex. matches() needs the whole string to match:
        // with filter "[0-7].*" a transId starting with "3" passes and one starting with "a"
        // fails.
        return try {
            val enabled = typeBetaCodeJson.getBoolean("enabled")
            if (enabled) {
                val filter = typeBetaCodeJson.getString("filter")
                val betaMatcher: Matcher = Pattern.compile(filter).matcher(UUID.fromString(transId).toString())
                betaMatcher.matches()
            } else {
                false
            }
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * A missing key returns true for every key except enable_multi_carrier_token, which returns
     * false.
     */
    private fun getValuesFromJson(key: String, featureConfigJson: JSONObject): Boolean {
        return when {
            // toBoolean is true only for "true" in any letter case, so "yes", "1" or "enabled" all
            // read as false.
            featureConfigJson.has(key) -> featureConfigJson.getString(key).toBoolean()
            else -> key != "enable_multi_carrier_token"
        }
    }

    /**
     * A present value that cannot be read as a long throws JSONException, which ends
     * updateRunTimeVariable before the remaining assignments.
     */
    private fun getLongFromJson(key: String, featureConfigJson: JSONObject, defaultVal: Long): Long {
        return if (featureConfigJson.has(key)) {
            featureConfigJson.getLong(key)
        } else defaultVal
    }

    /**
     * Returns whether encrypted prefs are enabled; false until the config is loaded
     */
    fun useEncryptedPrefs() = if (configLoaded.get()) useEncryptedPrefs.get() else false
}
