/*
 * Writes the given Int to VOICEMAIL_QUOTA with no range check.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setVoicemailQuota(quota: Int) {
    this[Prefs.VOICEMAIL_QUOTA] = quota
}
