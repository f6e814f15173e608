/*
 * Two transcription outcomes, each paired with a fixed integer code.
 */
package com.valsaro.visualvoicemail.data

enum class TranscriptionResult(val value: Int){
    Success(0),
    Failed(1)
}
