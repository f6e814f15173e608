package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

/**
 * Immutable class represents device data illustrated in JWT token payload.
 *
 * @property cnf "Confirmation claim" value.
 * @property msisdn MSISDN.
 * @property imei IMEI.
 * @property imsi IMSI.
 */
@Serializable
data class JwtDevice(
    val cnf: String? = null,
    val msisdn: String? = null,
    val imei: String? = null,
    val imsi: String? = null
) : DontObfuscateFields
