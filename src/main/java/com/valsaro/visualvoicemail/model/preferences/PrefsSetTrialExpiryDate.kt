/*
 * Stores the expiry date string unchanged, without parsing or validating it.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTrialExpiryDate(data: String) {
    this[Prefs.TRIAL_EXPIRY_DATE] = data
}
