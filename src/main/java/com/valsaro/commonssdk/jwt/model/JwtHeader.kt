/*
 * Serializable JWT header whose typ, kid and alg default to an empty string when absent.
 */
package com.valsaro.commonssdk.jwt.model

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class JwtHeader(
    val typ: String? = "",
    val kid: String? = "",
    val alg: String? = ""
)
