/*
 * Writes the given version string to VERSION_NAME, overwriting any earlier value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setVersionName(versionName: String) {
    this[Prefs.VERSION_NAME] = versionName
}
