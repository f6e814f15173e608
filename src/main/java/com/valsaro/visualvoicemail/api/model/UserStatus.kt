package com.valsaro.visualvoicemail.api.model

import n8.b_2

/**
 * Only features lacks a default, so Kotlin callers must pass it explicitly, even as null.
 */
data class UserStatus(
    @b_2("features") val features: List<FeaturesItem>?,
    @b_2("customerType") val customerType: Int = 0,
    @b_2("upgradeEligible") val upgradeEligible: Boolean = false
)
