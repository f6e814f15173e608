package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import n8.b_2

/**
 * Each PIN has two annotations naming the same key; keep the two strings in sync.
 */
@Serializable
data class VVMProfileChangePin(
    @field:b_2("oldvmpin") @SerialName("oldvmpin") val oldVmPin: String,
    @field:b_2("newvmpin") @SerialName("newvmpin") val newVmPin: String
)
