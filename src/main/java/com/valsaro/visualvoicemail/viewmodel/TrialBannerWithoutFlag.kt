/*
 * Keeps the trial banner visible only when it already is and hasUserCarrierTCaresPair is false.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.model.inbox.BannerState

internal fun trialBannerWithoutFlag(
    bannerState: BannerState,
    hasUserCarrierTCaresPair: Boolean
): BannerState {
    return bannerState.copy(isVisible = bannerState.isVisible && !hasUserCarrierTCaresPair)
}
