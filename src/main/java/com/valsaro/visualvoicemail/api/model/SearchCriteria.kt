/*
 * Wraps a list of Criterion values, serialized under the singular JSON key criterion.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class SearchCriteria(
        @field:SerializedName("criterion")
        val criterion: List<Criterion>
)
