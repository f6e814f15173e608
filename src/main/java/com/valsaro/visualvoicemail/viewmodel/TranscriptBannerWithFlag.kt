/*
 * Keeps the banner visible only when it already is and showTranscriptBanners is true.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.model.inbox.BannerState

internal fun transcriptBannerWithFlag(
    bannerState: BannerState,
    showTranscriptBanners: Boolean
): BannerState {
    return bannerState.copy(isVisible = bannerState.isVisible && showTranscriptBanners)
}
