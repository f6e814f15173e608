/*
 * Wraps flag updates under a voicemails key; the list has no default.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VMFlagUpdateRequest(
    val voicemails: List<FlagUpdateRequest>
)
