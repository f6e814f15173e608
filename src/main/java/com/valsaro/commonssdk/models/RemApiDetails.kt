/*
 * Records one API call with its request, response, provider, start and end times, and flow.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class RemApiDetails(
    val generalRequest: GeneralRequest,
    val apiResponse: ApiResponse,
    val apiProvider: String,
    val apiStartTime: Long,
    val apiEndTime: Long,
    val flowName: String,
    val flowComponent: String? = null
)
