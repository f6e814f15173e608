/*
 * Overwrites the count stored under Prefs.IN_APP_UPDATE_SHOWN_COUNT; callers must pass the
 * already-incremented value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setInAppUpdateShownCount(inAppUpdateShownCount: Int) {
    this[Prefs.IN_APP_UPDATE_SHOWN_COUNT] = inAppUpdateShownCount
}
