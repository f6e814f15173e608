package com.valsaro.visualvoicemail.viewmodel

internal class VmTranscriptionsViewModelSmsSwitchToggleProgrammatically3_1(
    private val model: VmTranscriptionsViewModel,
    private val isChecked: Boolean,
) {
    operator fun invoke() {
        // Stores the opposite of isChecked, always paired with false.
        model._smsSwitchToggle.value = !isChecked to false
    }
}
