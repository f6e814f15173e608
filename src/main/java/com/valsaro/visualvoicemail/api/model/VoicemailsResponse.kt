/*
 * Serializable response holding voicemails and a required quota; absent voicemails decode as
 * empty.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VoicemailsResponse (
    val voicemails: List<VoicemailBody> = emptyList(),
    val quota: Quota,
)
