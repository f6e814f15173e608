/*
 * Stores the given date string under Prefs.METRICS_ACCOUNT_TYPE_LOG_DATE unchanged, replacing
 * earlier values.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setMetricsAccTypeLogDate(date: String) {
    this[Prefs.METRICS_ACCOUNT_TYPE_LOG_DATE] = date
}
