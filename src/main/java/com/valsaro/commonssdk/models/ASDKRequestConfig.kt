package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Flow request parameters
 */
@Keep
data class ASDKRequestConfig(
    val requesterClientId: String,
    val oauthParams: Map<String, String>,
    val channelFlow: String? = null,
    val idTokenKey: String = "id_token.direct"
)
