/*
 * Pairs an optional ResponseData payload with its Status.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class ApiResponse(
    val data: ResponseData?,
    val status: Status
)
