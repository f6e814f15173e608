/*
 * Writes the Long interval to the preference key VOICEMAIL_FULL_FETCH_QUOTA, replacing any earlier
 * value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setVoicemailFullFetchInterval(fetchInterval: Long) {
    this[Prefs.VOICEMAIL_FULL_FETCH_QUOTA] = fetchInterval
}
