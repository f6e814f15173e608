/*
 * Keeps the banner visible only while it is visible and the dismissed state is not.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.model.inbox.BannerState

internal fun transcriptBannerDismissed(
    bannerState: BannerState,
    dismissedState: BannerState
): BannerState {
    return bannerState.copy(isVisible = bannerState.isVisible && !dismissedState.isVisible)
}
