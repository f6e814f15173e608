/*
 * Keeps the trial banner visible only when it already is and addLine is true.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.model.inbox.BannerState

internal fun trialBannerWithFlag(bannerState: BannerState, addLine: Boolean): BannerState {
    return bannerState.copy(isVisible = bannerState.isVisible && addLine)
}
