/*
 * Writes the given time string unchanged to VOICEMAIL_FULL_BANNER_VISIBILITY_TIME; no parsing or
 * format check happens here.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setVoicemailFullBannerVisibilityTime(bannerVisibilityTime: String) {
    this[Prefs.VOICEMAIL_FULL_BANNER_VISIBILITY_TIME] = bannerVisibilityTime
}
