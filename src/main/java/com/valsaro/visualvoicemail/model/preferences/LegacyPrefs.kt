/*
 * Reads and writes the legacyMsisdn and legacyDatabaseId strings in the private "VVM.Main" shared
 * preferences; getters fall back to an empty string, and setters write asynchronously via apply.
 */
package com.valsaro.visualvoicemail.model.preferences

import android.content.Context
import android.content.SharedPreferences

class LegacyPrefs(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
            "VVM.Main",
            Context.MODE_PRIVATE)

    var legacyMsisdn: String
        get() {
            // The server key wins; MSISDN_DEFAULT is read only when it is absent, and an empty
            // string is returned if both are missing.
            var msisdn = prefs.getString(MSISDN_FROM_SERVER, null)
            if (msisdn == null) {
                msisdn = prefs.getString(MSISDN_DEFAULT, "")!!
            }
            return msisdn
        }
        set(value) = prefs.edit().putString(MSISDN_FROM_SERVER, value).apply()

    var legacyDatabaseId: String
        get() {
            val id = prefs.getString(DEFAULT_ACCOUNT_UUID, "")!!
            return id
        }
        set(value) = prefs.edit().putString(DEFAULT_ACCOUNT_UUID, value).apply()

    companion object {
        private const val DEFAULT_ACCOUNT_UUID = "defaultAccountUuid"
        private const val MSISDN_FROM_SERVER = "msisdnFromServer"
        private const val MSISDN_DEFAULT = "Msisdn"
    }
}
