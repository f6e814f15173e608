/*
 * Stores the given string unchanged, with no date parsing or format check.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTranscriptBannerTargetDisplayedDate(data: String) {
    this[Prefs.TRANSCRIPT_BANNER_DATE] = data
}
