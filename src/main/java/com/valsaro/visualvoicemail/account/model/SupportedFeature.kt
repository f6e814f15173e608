/*
 * Describes one supported feature; every field is nullable and defaults to null, so kotlinx
 * serialization fills in null for any missing key.
 */
package com.valsaro.visualvoicemail.account.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportedFeature(
    val code: String? = null,
    val description: String? = null,
    val supportedSubscriptionTypes: List<String>? = null,
    val bundled: Boolean? = null,
    val included_features: List<String>? = null
)
