/*
 * Retry action for an audio download: it logs the greeting's payload URL and id, then asks the
 * record screen's view model to download that payload again.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

internal class PayloadRetryAction(
    private val greetings: Greetings,
    private val fragment: RecordNewGreetingFragment
) : () -> Unit {
    override fun invoke() {
        Timber.tag("PlayAudioWorflow").d(
            "Retry Downloading Audio Payload",
            Jargs.string("audioPayloadUrl", greetings.audioPayloadUrl),
            Jargs.string("messageId", greetings.greetingId)
        )
        // Every retry reuses the greetings object captured at construction.
        fragment.viewModel.downloadAudioPayload(greetings)
    }
}
