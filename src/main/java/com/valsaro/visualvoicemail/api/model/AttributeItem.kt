package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * value has no default, so an item cannot be built from name alone.
 */
data class AttributeItem(
    @b_2("name") var name: String = "",
    @b_2("value") var value: List<String>)
