/*
 * Holds a lazily created, process-wide preferences object backed by the named store. It is reached
 * only through getInstance.
 */
package com.valsaro.remmodule

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs

@Keep
class REMPrefs private constructor() : ASDKEnvPrefs(REM_PREFERENCES_NAME) {

    companion object {
        const val KEY_BACKUP_REM_REPORT = "com.valsaro.remmodule_BACKUP_REM_REPORT"
        private const val REM_PREFERENCES_NAME = "com.valsaro.remmodule_ASDK_REM"

        @Volatile
        private var remPrefs: REMPrefs? = null

        @JvmStatic
        @Keep
        fun getInstance(): REMPrefs {
            // This is double-checked locking on a volatile field: the lock is taken only on first
            // use, and the second null check stops two threads from both creating an instance.
            return remPrefs ?: synchronized(this) {
                remPrefs ?: REMPrefs().also { remPrefs = it }
            }
        }
    }
}
