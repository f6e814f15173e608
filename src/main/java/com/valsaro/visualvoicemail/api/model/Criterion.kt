package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * All three fields are required and read-only. order is held as a String, not a number.
 */
data class Criterion(
    @b_2("order")
    val order: String,
    @b_2("type")
    val type: String,
    @b_2("value")
    val value: String
)
