/*
 * Carries one JSON criterion as three strings (order, type and value), none of them defaulted.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class Criterion(
    @SerializedName("order")
    val order: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String
)
