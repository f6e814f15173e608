/*
 * Holds one shared preferences store for the signing module, named PopSigningPreferences through
 * the ASDKPrefs base, together with the key names used in it. The private constructor leaves
 * getInstance as the only way to obtain it. That method creates the instance lazily with
 * double-checked locking.
 */
package com.valsaro.popsigning

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs

@Keep
class PopSigningPrefs private constructor() : ASDKPrefs("PopSigningPreferences") {
    companion object {
        @Keep
        const val PS_PREFS_NAME = "PopSigningPreferences"

        @Keep
        const val CLIENT_ID_KEY = "client.id"

        @Keep
        const val PUSH_TYPE_KEY = "push_type"

        @Keep
        const val TRANS_ID_KEY = "transaction.id"

        @Volatile
        private var psPrefs: PopSigningPrefs? = null

        @Keep
        @JvmStatic
        fun getInstance(): PopSigningPrefs {
            if (psPrefs == null) {
                synchronized(this) {
                    if (psPrefs == null) {
                        psPrefs = PopSigningPrefs()
                    }
                }
            }
            return psPrefs!!
        }
    }
}
