package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

/**
 * Immutable class representing a JWT token header.
 *
 * @property typ Type of a token.
 * @property kid Key ID.
 * @property alg Algorithm.
 */
@Serializable
data class JwtHeader(val typ: String? = "", val kid: String? = "", val alg: String? = "") : DontObfuscateFields
