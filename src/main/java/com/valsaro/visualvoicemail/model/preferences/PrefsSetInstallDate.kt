/*
 * Stores the install date string under Prefs.INSTALL_DATE with no parsing or format check.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setInstallDate(data: String) {
    this[Prefs.INSTALL_DATE] = data
}
