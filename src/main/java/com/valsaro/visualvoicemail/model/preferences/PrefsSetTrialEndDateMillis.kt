/*
 * Stores the given millisecond value as is under the trial end date key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTrialEndDateMillis(trialEndDateInMillis: Long) {
    this[Prefs.TRIAL_END_DATE] = trialEndDateInMillis
}
