/*
 * Serializable record of a token's network identifiers; every field is private, nullable and
 * defaults to null, so decoding succeeds when keys are absent.
 */
package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class JwtNetwork(
    private val msisdn: String? = null,
    private val imsi: String? = null,
    private val imei: String? = null,
    private val ggsnip: String? = null,
    private val sgsnip: String? = null
) : DontObfuscateFields
