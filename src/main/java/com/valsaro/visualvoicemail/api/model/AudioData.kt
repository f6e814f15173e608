/*
 * Serializable audio part holding either a payload URL or an inline payload, both null by default.
 * It also has required disposition, transfer-encoding and contentType fields. SerialName maps the
 * hyphenated JSON keys.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioData(@SerialName("audiopayloadurl")
    val audioPayloadUrl: String? = null,
    @SerialName("audiopayload")
    val audioPayload: String? = null,
    @SerialName("content-disposition")
    val content_disposition: String,
    @SerialName("content-transfer-encoding")
    val content_transfer_encoding: String,
    val contentType: String)
