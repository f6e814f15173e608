/*
 * Takes the first value of three preference flows and passes them, with count, to
 * voicemailFullBannerVisibility.
 */
package com.valsaro.visualvoicemail.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun InboxViewModel.refreshVoicemailFullBanner(count: Int) {
    voicemailFullBannerVisibility(
        count,
        prefs.voicemailFullBannerVisibilityTime.first(),
        prefs.voicemailFullFetchInterval.first(),
        prefs.voicemailFullBannerDismissed.first()
    )
}
