/*
 * Serializes the given user status to a JSON string with Gson and stores it under one preferences
 * key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.valsaro.visualvoicemail.account.model.UserStatus

internal fun MutablePreferences.setUserAccountStatus(userStatus: UserStatus) {
    this[Prefs.USER_ACCOUNT_STATUS_DATA] = Gson().toJson(userStatus)
}
