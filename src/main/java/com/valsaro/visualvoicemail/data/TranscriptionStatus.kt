/*
 * Two transcription states, each paired with the string value it holds.
 */
package com.valsaro.visualvoicemail.data

enum class TranscriptionStatus(val value: String){
    Ready("Ready"),
    Blank("")
}
