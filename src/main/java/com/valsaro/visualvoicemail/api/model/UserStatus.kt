/*
 * Maps user status through Gson annotations, unlike the kotlinx.serialization models beside it;
 * features may be null.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class UserStatus(
    @SerializedName("features") val features: List<FeaturesItem>?,
    @SerializedName("customerType") val customerType: Int = 0,
    @SerializedName("upgradeEligible") val upgradeEligible: Boolean = false
)
