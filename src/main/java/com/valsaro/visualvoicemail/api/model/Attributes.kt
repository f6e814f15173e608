/*
 * Wraps the JSON "attribute" array; the list is nullable, so callers must handle its absence.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class Attributes (
    @SerializedName("attribute") var attribute: List<AttributeItem>?
)
