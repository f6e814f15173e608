/*
 * Describes one feature for Gson, with each JSON key bound explicitly by SerializedName, so
 * renaming a Kotlin property leaves the wire format unchanged.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

/**
 * bundledFeatures has no default and is nullable, so Kotlin callers must always pass it, even as
 * null.
 */
data class FeaturesItem(
    @SerializedName("bundled_features")
    val bundledFeatures: List<String>?,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("bundled")
    val bundled: Boolean = false,
    @SerializedName("subscriptionType")
    val subscriptionType: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("updatable")
    val updatable: Boolean = false,
    @SerializedName("trialDaysLeft")
    val trialDaysLeft: Int = 0,
    @SerializedName("status")
    val status: String = ""
)
