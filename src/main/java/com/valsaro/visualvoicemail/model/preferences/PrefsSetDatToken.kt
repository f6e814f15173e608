/*
 * Stores the given token string under Prefs.DAT_TOKEN, replacing any earlier value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setDatToken(datToken: String) {
    this[Prefs.DAT_TOKEN] = datToken
}
