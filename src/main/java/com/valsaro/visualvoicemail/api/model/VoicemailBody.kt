/*
 * Holds one decoded voicemail entry, which nests its audio and transcription objects.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoicemailBody(
    val date: String? = null,
    val duration: Double? = null,
    @SerialName("expirydate") val expiryDate: String? = null,
    val flag: String? = null,
    @SerialName("objectaudio") val objectAudio: ObjectAudio? = null,
    @SerialName("objectid") val objectId: String? = null,
    @SerialName("returnnumber") val returnNumber: String? = null,
    val transcription: Transcription? = null
)
