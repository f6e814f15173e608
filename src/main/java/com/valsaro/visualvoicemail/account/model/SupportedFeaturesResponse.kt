/*
 * Wraps a nullable list of SupportedFeature entries, which defaults to null when omitted.
 */
package com.valsaro.visualvoicemail.account.model

data class SupportedFeaturesResponse(
    val features: List<SupportedFeature>? = null
)
