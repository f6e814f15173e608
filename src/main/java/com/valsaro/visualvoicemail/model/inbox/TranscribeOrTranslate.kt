/*
 * Maps the transcribe and translate operations to integer codes 1 and 2.
 */
package com.valsaro.visualvoicemail.model.inbox

enum class TranscribeOrTranslate(
    val value: Int
) {
    Transcribe(1),
    Translate(2)
}
