package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Data class representing status information with code and optional error details
 */
@Keep
data class Status(
    val code: Int,
    val error: ArrayList<Error>? = null
)
