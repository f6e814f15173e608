/*
 * Keeps the banner visible only when it already is and showTranscriptBanners is false, mirroring
 * transcriptBannerWithFlag.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.model.inbox.BannerState

internal fun transcriptBannerWithoutFlag(
    bannerState: BannerState,
    showTranscriptBanners: Boolean
): BannerState {
    return bannerState.copy(isVisible = bannerState.isVisible && !showTranscriptBanners)
}
