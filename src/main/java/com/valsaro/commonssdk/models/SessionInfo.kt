package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Data class representing session information including JWT token and TTL
 */
@Keep
data class SessionInfo(
    val sessionJWT: String,
    val sessionTTL: String
)
