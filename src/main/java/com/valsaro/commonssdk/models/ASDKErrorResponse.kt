/*
 * Carries an error code and its description as a serializable data class kept through code
 * shrinking.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ASDKErrorResponse(val error: String, val errorDescription: String)
