/*
 * Stores the log level Int under Prefs.LOG_LEVEL, with no range check.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setLogLevel(logLevel: Int) {
    this[Prefs.LOG_LEVEL] = logLevel
}
