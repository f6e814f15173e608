/*
 * Holds key names and one process-wide instance of a preference store named by
 * DAT_PREFERENCES_NAME, built on ASDKEnvPrefs. Fixed keys are public constants, and AKA token keys
 * are built per client id by the companion helpers. getInstance creates the single instance lazily
 * under a lock, and clearAllDats drops the DAT token entries through the inherited remove.
 */
package com.valsaro.datsdk.utils

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class DATPrefs private constructor() : ASDKEnvPrefs(DAT_PREFERENCES_NAME) {

    /**
     * Each instance gets its own LiveData holder for string values, so all users of getInstance
     * share one.
     */
    val datChange = MutableLiveData<String>()

    companion object {
        const val DAT_PREFERENCES_NAME = "com.valsaro.datsdk_ASDK_DAT"
        const val PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk_server_pub_key"
        const val PREFS_RSA_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_rsa"
        const val PREFS_DH_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_dh"

        // Keys of AKA tokens are "<prefix>-<clientId>"
        private const val AKA_KEY_FORMAT = "%s-%s"

        // For clientId "abc" this yields "com.valsaro.datsdk_aka_token-abc"; each client id gets
        // its own entry.
        @JvmStatic
        fun getAKATokenKey(clientId: String) =
            String.format(AKA_KEY_FORMAT, PREFS_AKA_TOKEN, clientId)

        // Works like getAKATokenKey but with the DAT prefix, so for "abc" the key is
        // "com.valsaro.datsdk_aka_dat_token-abc".
        @JvmStatic
        fun getAKADatTokenKey(asdkClientId: String) =
            String.format(AKA_KEY_FORMAT, PREFS_AKA_DAT_TOKEN, asdkClientId)

        // Since these are const, they are inlined at compile time, so declaring them after the
        // functions that use them is harmless.
        private const val PREFS_AKA_TOKEN = "com.valsaro.datsdk_aka_token"
        private const val PREFS_AKA_DAT_TOKEN = "com.valsaro.datsdk_aka_dat_token"
        const val PREFS_AKA_TOKEN_INFO_LIST = "com.valsaro.datsdk_aka_token_info_list"
        const val PREFS_DAT_PK = "com.valsaro.datsdk_dat_pk"
        const val PREFS_DAT_TOKEN = "com.valsaro.datsdk_dat_token"
        const val PREFS_ENRICHED_DAT_TOKEN = "com.valsaro.datsdk_EnrichedToken"
        const val PREFS_SET_NETWORK_DETAILS = "com.valsaro.datsdk_setNetworkDetails"
        const val PREFS_ENRICHED_TOKEN_WORKER_STARTED = "com.valsaro.datsdk_EnrichedToken.started"
        const val PREFS_DEVICE_ID = "com.valsaro.datsdk_device_id"
        const val PREFS_SIM_STATE = "com.valsaro.datsdk_sim_state"
        const val PREFS_MSISDN = "com.valsaro.datsdk_sim_msisdn"
        internal const val APPID = "com.valsaro.datsdk_appid"
        internal const val APP_LANGUAGE = "com.valsaro.datsdk_applanguage"
        const val FCMID = "com.valsaro.datsdk_fcmid"
        const val PREFERENCE_SUFFIX = "ASDK_FCM_HANDLER"

        // Volatile makes a reference set inside the lock visible to threads that read it through
        // the unlocked first check in getInstance.
        @Volatile
        private var datPrefs: DATPrefs? = null
        const val PREFS_DAT_USE_HARDCODED_MSISDN = "com.valsaro.datsdk_use_hardcoded_msisdn"

        @JvmStatic
        fun getInstance() =
            datPrefs ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                datPrefs ?: DATPrefs()
                    .also { datPrefs = it }
            }
    }

    /**
     * The AKA DAT key uses the current client id from RunTimeVariables, so entries saved under
     * other client ids are kept. Plain AKA tokens and the other keys are also kept.
     */
    fun clearAllDats() {
        //Remove AKA Dat
        remove(getAKADatTokenKey(RunTimeVariables.getInstance().clientId))

        //Remove Enriched Dat
        remove(PREFS_ENRICHED_DAT_TOKEN)

        //Remove Main App Dat
        remove(PREFS_DAT_TOKEN)
    }
}
