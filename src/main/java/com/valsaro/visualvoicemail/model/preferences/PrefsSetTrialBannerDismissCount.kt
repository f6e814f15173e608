/*
 * Stores the given dismiss count as is; nothing here increments or bounds it.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTrialBannerDismissCount(trialBannerDismissCount: Int) {
    this[Prefs.TRIAL_BANNER_DISMISS_COUNT] = trialBannerDismissCount
}
