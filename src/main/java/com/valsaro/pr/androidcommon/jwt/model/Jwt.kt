package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

/**
 * Immutable class represents JWT token.
 *
 * @property raw Raw JWT token string. Required.
 * @property header JWT token header.
 * @property payload JWT token payload.
 * @property signatureDigest JWT token signature digest.
 */
@Serializable
data class Jwt(
    val raw: String?,
    val header: JwtHeader,
    val payload: JwtPayload,
    val signatureDigest: String
) : DontObfuscateFields
