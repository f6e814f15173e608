/*
 * Serializable JWT claim set; iss, exp and iat lack defaults, so decoding fails when any is
 * absent.
 */
package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class JwtPayload(
    private val sub: String = "",
    private val iss: String,
    private val device: JwtDevice? = null,
    private val network: JwtNetwork? = null,
    private val exp: Long,
    private val aud: String? = null,
    private val iat: Long,
    private val cnf: String? = null
) : DontObfuscateFields {
    /**
     * This is the only public read access, since every property is private.
     */
    fun getExp(): Long = exp
}
