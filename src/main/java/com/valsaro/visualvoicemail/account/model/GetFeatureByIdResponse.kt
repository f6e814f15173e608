/*
 * Pairs a possibly null UserStatus with a possibly null list of Error.
 */
package com.valsaro.visualvoicemail.account.model

data class GetFeatureByIdResponse(
    val userStatus: UserStatus? = null,

    val errors: List<Error>? = null
)
