package com.valsaro.visualvoicemail.viewmodel

/**
 * Declared suspend but never suspends; the caller gets the same pair instance back.
 */
internal class VmTranscriptionsViewModelEmailSwitchToggleTransform {
    // Only the pair is passed on; the checked flag is ignored
    suspend operator fun invoke(isChecked: Boolean, pair: Pair<Boolean, Boolean>): Pair<Boolean, Boolean> = pair
}
