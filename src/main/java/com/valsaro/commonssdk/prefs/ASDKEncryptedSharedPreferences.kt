package com.valsaro.commonssdk.prefs

import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.concurrent.ConcurrentHashMap

/**
 * ASDKPrefs over an encrypted preferences file when [forceEncrypted] is set or the feature
 * configuration turns encrypted preferences on. Plain entries of the same file are moved into
 * the encrypted store the first time it is opened. When the device offers no secure key store the
 * failure is logged and the plain file is used.
 */
@Keep
open class ASDKEncryptedSharedPreferences(
    private val fileName: String = DEFAULT_PREFS_NAME,
    private val forceEncrypted: Boolean = false
) : ASDKPrefs(fileName) {

    init {
        if (forceEncrypted || ASDKConfiguration.useEncryptedPrefs()) {
            openEncrypted(fileName)?.let {
                sharedPreferences = it
                editor = it.edit()
            }
        }
    }

    /**
     * Removes one key; subclasses add their key prefix here.
     */
    open fun remove(key: String) {
        super.remove(*arrayOf(key))
    }

    @Keep
    companion object {
        const val DEFAULT_PREFS_NAME = "com.valsaro.commonssdk_ASDK_Encrypted_Prefs"

        /** Encrypted stores already opened, by file name. */
        @JvmStatic
        val prefsMap: MutableMap<String, SharedPreferences> = ConcurrentHashMap()

        @JvmStatic
        val masterKey: MasterKey by lazy {
            MasterKey.Builder(AsdkContextProvider.context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        }

        private fun openEncrypted(fileName: String): SharedPreferences? {
            prefsMap[fileName]?.let { return it }
            return synchronized(prefsMap) {
                prefsMap[fileName] ?: try {
                    PrefsHelper.migrateToEncrypted(fileName).also { prefsMap[fileName] = it }
                } catch (e: Exception) {
                    AsdkLog.e(e, "Encrypted preferences unavailable for $fileName")
                    null
                }
            }
        }
    }
}
