/*
 * Stores the given Long under Prefs.IN_APP_UPDATE_LAST_SHOWN exactly as passed, replacing any
 * earlier value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setInAppUpdateLastShown(inAppUpdateLastShown: Long) {
    this[Prefs.IN_APP_UPDATE_LAST_SHOWN] = inAppUpdateLastShown
}
