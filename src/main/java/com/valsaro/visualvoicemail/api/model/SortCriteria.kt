/*
 * Wraps the list of criteria used for sorting, serialized under the "criterion" key.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class SortCriteria(
    @SerializedName("criterion")
    val criterion: List<Criterion>
)
