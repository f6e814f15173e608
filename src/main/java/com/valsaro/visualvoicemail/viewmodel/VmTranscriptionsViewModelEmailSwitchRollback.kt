/*
 * Reverts the email switch by setting its state to the opposite of isChecked, paired with false.
 */
package com.valsaro.visualvoicemail.viewmodel

internal class VmTranscriptionsViewModelEmailSwitchRollback(
    private val model: VmTranscriptionsViewModel,
    private val isChecked: Boolean,
) {
    operator fun invoke() {
        model._emailSwitchToggle.value = !isChecked to false
    }
}
