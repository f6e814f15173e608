/*
 * Holds four nullable response fields, and @Keep protects the class from code shrinking.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class ResponseData(
    val authorizationCode: String?,
    val keyInfo: List<KeyInfo>?,
    val sessionNumber: String?,
    val userId: String?
)
