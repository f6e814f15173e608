/*
 * Serializable request body that pairs a new greeting title with the object id, sent under the key
 * objectid.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GreetingTitleUpdateRequest(
    val title: String,
    @SerialName("objectid")
    val objectId: String,
)
