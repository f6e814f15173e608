/*
 * Stores the given flag as is under the transcript banner language key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTranscriptBannerLanguageSelected(isTranscriptBannerLanguageSelected: Boolean) {
    this[Prefs.TRANSCRIPT_BANNER_LANGUAGE_SELECTED] = isTranscriptBannerLanguageSelected
}
