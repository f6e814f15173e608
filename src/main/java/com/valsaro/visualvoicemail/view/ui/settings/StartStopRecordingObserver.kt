package com.valsaro.visualvoicemail.view.ui.settings

import android.view.View
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import org.immutables.value.internal.`$processor$`.meta.d_2

internal class StartStopRecordingObserver(private val fragment: RecordNewGreetingFragment) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val isActive = value as Boolean?
        d_2.X(
            fragment.imageStartStopRecording,
            View.OnClickListener {
                if (isActive!!) {
                    fragment.viewModel.setScreenReaderActive(
                        AccessibilityUtil.isScreenReaderActive(
                            fragment.mApplication
                        )
                    )
                    val audioStatus = fragment.viewModel.audioStatus.value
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
