/*
 * Holds a user's account status for kotlinx serialization; every field is nullable and defaults to
 * null, so absent fields decode as null, while the nested AccountType holds four flags defaulting
 * to false.
 */
package com.valsaro.visualvoicemail.account.model

import kotlinx.serialization.Serializable

@Serializable
data class UserStatus(
    val customerType: Int? = null,
    val customerStatus: CustomerStatus? = null,
    val isPAH: Boolean? = null,
    val upgradeEligible: Boolean? = null,
    val features: List<com.valsaro.visualvoicemail.account.model.Feature>? = null,
) {
    /**
     * Each constant's value string equals its own name.
     */
    enum class CustomerStatus (val value: String){
        A("A"), S("S"), C("C"), O("O")
    }

    data class AccountType(
        val isPremiumUser: Boolean = false,
        val isNonPAHUser: Boolean = false,
        val isTrailEligibleUser: Boolean = false,
        val isPrepaidUser: Boolean = false
    )
}
