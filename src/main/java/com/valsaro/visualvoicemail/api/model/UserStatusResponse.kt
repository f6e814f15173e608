package com.valsaro.visualvoicemail.api.model

import b8.Json

/**
 * userStatus is non-null, but errors may be null, not just empty.
 */
data class UserStatusResponse(
    @Json("userStatus") val userStatus: UserStatus,
    @Json("errors") val errors: List<ErrorsItem>?
)
