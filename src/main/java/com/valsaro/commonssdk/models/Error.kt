/*
 * Pairs a required error code with its description; neither may be null.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Error(
    val code: String,
    val description: String
)
