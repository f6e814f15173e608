/*
 * Serializable entry naming one voicemail to delete by its objectId.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VoicemailsDeleteRequest(
    val objectId: String
)
