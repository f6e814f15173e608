/*
 * Stores only the state's bannerState value, not the whole object, under the transcript banner
 * key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTranscriptBannerState(transcriptBannerState: TranscriptBannerState) {
    this[Prefs.TRANSCRIPT_BANNER_STATE] = transcriptBannerState.bannerState
}
