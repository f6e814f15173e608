/*
 * Process-wide singleton preference store over the asdk_configuration file, with keys scoped by
 * the runtime environment through ASDKEnvPrefs and encryption not forced.
 */
package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

@Keep
class ConfigurationPref private constructor() :
    ASDKEnvPrefs(PREF_CONFIG_NAME, false) {

    companion object {
        @Volatile
        private var confPrefs: ConfigurationPref? = null

        const val PREF_CONFIG_NAME="asdk_configuration"
        @Keep
        @JvmStatic
        fun getInstance(): ConfigurationPref {
            // Double-checked locking: the volatile field is read without a lock, and only a null
            // result enters the lock and checks again before creating the single instance.
            return confPrefs ?: synchronized(this) {
                confPrefs ?: ConfigurationPref().also { confPrefs = it }
            }
        }
    }

}
