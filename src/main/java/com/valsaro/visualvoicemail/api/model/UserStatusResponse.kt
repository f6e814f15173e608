/*
 * Pairs a user status with an error list that may be null.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class UserStatusResponse(
    @SerializedName("userStatus") val userStatus: UserStatus,
    @SerializedName("errors") val errors: List<ErrorsItem>?
)
