/*
 * Decodes a flag-update reply whose errors list stays null when omitted.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateFlagResponse(
    val errors: List<ErrorsItem>? = null
)
