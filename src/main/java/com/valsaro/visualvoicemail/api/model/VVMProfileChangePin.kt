/*
 * Holds the old and new PIN for a change; each key is named for both Gson and kotlinx
 * serialization, so both libraries produce the same JSON.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class VVMProfileChangePin(
    @field:SerializedName("oldvmpin") @SerialName("oldvmpin") val oldVmPin: String,
    @field:SerializedName("newvmpin") @SerialName("newvmpin") val newVmPin: String
)
