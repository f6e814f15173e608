/*
 * Writes the given flag into these preferences under the Prefs.LAUNCH_FIRST key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setContactsShowEnhancedDialog(flag: Boolean) {
    this[Prefs.LAUNCH_FIRST] = flag
}
