/*
 * Wraps the voicemail entries found under the voicemails key; if that key is absent, the list
 * decodes as empty rather than null.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VoicemailResponse(
    val voicemails: List<VoicemailBody> = emptyList()
)
