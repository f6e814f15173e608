/*
 * Writes the given flag into these preferences under the Prefs.LAUNCH_SECOND key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setContactsShowFinalEnhancedDialog(flag: Boolean) {
    this[Prefs.LAUNCH_SECOND] = flag
}
