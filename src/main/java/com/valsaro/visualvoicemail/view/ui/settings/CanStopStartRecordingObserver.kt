package com.valsaro.visualvoicemail.view.ui.settings

class CanStopStartRecordingObserver(private val fragment: RecordNewGreetingFragment) :
    (Long) -> Unit {
    override fun invoke(duration: Long) {
        // Recording may be toggled only after more than a second has elapsed
        if (duration > RecordNewGreetingFragment.MINIMAL_RECORDING_DURATION) {
            // Only ever set true here; a duration of exactly 1000 does not enable it.
            fragment.viewModel.setCanStopStartRecording(true)
        }
    }
}
