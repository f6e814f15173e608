/*
 * Each observed value replaces the start/stop button's click handler, and when the value is true a
 * tap stops an ongoing recording or starts a new one through the permission flow.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.view.View
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

internal class StartStopRecordingObserver(private val fragment: RecordNewGreetingFragment) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val isActive = value as Boolean?
        InstrumentationCallbacks.setOnClickListenerCalled(
            fragment.imageStartStopRecording,
            View.OnClickListener {
                if (isActive!!) {
                    // The screen reader state is checked again on every tap, so changes made while
                    // the screen is open take effect.
                    fragment.viewModel.isScreenReaderActive =
                        AccessibilityUtil.isScreenReaderActive(
                            fragment.mApplication
                        )
                    val audioStatus = fragment.viewModel.getAudioStatus().value
                    // Any other status, including null, starts a new recording.
                    if (audioStatus != null && audioStatus == AudioStatus.Recording.value) {
                        fragment.viewModel.stopRecording()
                    } else {
                        fragment.recordGreetingsWithPermission()
                    }
                }
            }
        )
    }
}
