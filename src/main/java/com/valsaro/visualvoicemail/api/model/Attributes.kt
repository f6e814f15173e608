package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * attribute is nullable with no default, so callers must handle null as well as empty.
 */
data class Attributes (
    @b_2("attribute") var attribute: List<AttributeItem>?
)
