/*
 * Stores the default metric tags string under Prefs.DEFAULT_METRIC_TAGS, overwriting any previous
 * value as given.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setDefaultMetricTags(defaultMetricTags: String) {
    this[Prefs.DEFAULT_METRIC_TAGS] = defaultMetricTags
}
