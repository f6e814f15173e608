/*
 * Serializable audio part of a message, with every field optional and defaulting to null, mapped
 * to lowercase or hyphenated JSON keys.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Objectaudio")
data class ObjectAudio(
    @SerialName("audiopayloadurl")
    val audioPayloadUrl: String? = null,
    @SerialName("audiopayload")
    val audioPayload: String? = null,
    @SerialName("content-disposition")
    val contentDisposition: String? = null,
    @SerialName("content-transfer-encoding")
    val contentTransferEncoding: String? = null,
    val contentType: String? = null,
)
