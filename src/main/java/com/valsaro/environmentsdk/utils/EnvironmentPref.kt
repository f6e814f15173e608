/*
 * Supplies one shared preference store named from the app package plus "_asdk_env", such as
 * "com.example.app_asdk_env". Double-checked locking creates it once, and later calls ignore their
 * context argument.
 */
package com.valsaro.environmentsdk.utils

import android.content.Context
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs

@Keep
class EnvironmentPref private constructor(context: Context) :
    ASDKPrefs("${context.packageName}_$PREF_ENV_NAME") {

    companion object {
        const val PREF_ENV_NAME = "asdk_env"

        @Volatile
        private var envPrefs: EnvironmentPref? = null

        @Keep
        @JvmStatic
        fun getInstance(context: Context): EnvironmentPref {
            return envPrefs ?: synchronized(this) {
                envPrefs ?: EnvironmentPref(context).also {
                    envPrefs = it
                }
            }
        }
    }
}
