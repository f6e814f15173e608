/*
 * Serializable request naming a flag and its object; neither field has a default.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class FlagUpdateRequest(

    val flag: String,

    val objectId: String
)
