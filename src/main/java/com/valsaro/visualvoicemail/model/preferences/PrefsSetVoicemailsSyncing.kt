/*
 * Writes the given Boolean to IS_VOICEMAILS_SYNCING, replacing any earlier value in these
 * preferences.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setVoicemailsSyncing(voicemailsSyncing: Boolean) {
    this[Prefs.IS_VOICEMAILS_SYNCING] = voicemailsSyncing
}
