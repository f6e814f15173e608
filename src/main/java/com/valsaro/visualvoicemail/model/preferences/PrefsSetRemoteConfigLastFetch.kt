/*
 * Stores the given Long under Prefs.REMOTE_CONFIG_LAST_FETCH, replacing any earlier value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setRemoteConfigLastFetch(remoteConfigLastFetch: Long) {
    this[Prefs.REMOTE_CONFIG_LAST_FETCH] = remoteConfigLastFetch
}
