/*
 * Writes the given Boolean to VOICEMAIL_FULL_BANNER_DISMISSED, overwriting any earlier value in
 * these preferences.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setVoicemailFullBannerDismissed(dismissedBannerVisibility: Boolean) {
    this[Prefs.VOICEMAIL_FULL_BANNER_DISMISSED] = dismissedBannerVisibility
}
