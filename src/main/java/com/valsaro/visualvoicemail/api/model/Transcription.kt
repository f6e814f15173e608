/*
 * Carries transcription result, state and text decoded by kotlinx.serialization; each field
 * defaults to null, so absent JSON keys still decode.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Transcription(
    @SerialName("transcriptionresult")
    val transcriptionResult: String? = null,
    @SerialName("transcriptionstate")
    val transcriptionState: String? = null,
    @SerialName("transcriptiontext")
    val transcriptionText: String? = null
)
