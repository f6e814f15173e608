package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * criterion has no default; the type still accepts an empty list.
 */
data class SortCriteria(
    @b_2("criterion")
    val criterion: List<Criterion>
)
