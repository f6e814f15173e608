package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Greeting response body item. */
@Serializable
data class GreetingBody(
    @SerialName("objectid") val objectId: String,
    val date: String,
    val duration: Int = 0,
    val flag: String? = null,
    @SerialName("objectaudio") val objectAudio: AudioData,
    val title: String = "Greeting",
    val type: String
)
