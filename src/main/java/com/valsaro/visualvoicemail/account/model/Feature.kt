/*
 * Describes one account feature as a kotlinx serializable record whose properties are all nullable
 * with null defaults, so any field absent from the input stays null.
 */
package com.valsaro.visualvoicemail.account.model

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val code: String? = null,

    val description: String? = null,

    val subscriptionType: SubscriptionType? = null,

    val updatable: Boolean? = null,

    val trialDaysLeft: Int? = null,

    val status: Status? = null,

    val bundled: Boolean? = null,

    val included_features: List<String>? = null
) {
    /**
     * Each constant's value string equals its own name.
     */
    enum class SubscriptionType(val value: String) {
        FREE("FREE"),
        TRIAL("TRIAL"),
        PREMIUM("PREMIUM")
    }

    enum class Status(val value: String) {
        ACTIVE("ACTIVE"),
        FREE_TRIAL_EXPIRED("FREE_TRIAL_EXPIRED"),
        INACTIVE("INACTIVE")

    }
}
