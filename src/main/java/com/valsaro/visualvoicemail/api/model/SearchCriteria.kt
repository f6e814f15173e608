package com.valsaro.visualvoicemail.api.model

import json.JsonField

/**
 * The criterion list is required and read-only, but it may still be empty.
 */
data class SearchCriteria(
        @field:JsonField("criterion")
        val criterion: List<Criterion>
)
