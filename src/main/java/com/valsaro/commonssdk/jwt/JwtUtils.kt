/*
 * Splits a compact JWT on dots and Base64-decodes the header and payload segments through
 * StringCodecUtils, leaving the signature segment as raw text.
 */
package com.valsaro.commonssdk.jwt

import androidx.annotation.Keep

import com.valsaro.commonssdk.utils.StringCodecUtils

@Keep
object JwtUtils {

    const val JWT_HEADER = "header"
    const val JWT_PAYLOAD = "payload"
    const val JWT_SIGNATURE_DIGEST = "signatureDigest"

    fun splitJwtSegments(jwtString: String): Triple<String, String, String> {
        val segments = jwtString.split(".")
        // More than three segments pass and only the first three are used, so "a.b.c.d" yields
        // decoded a, decoded b and "c".
        require(segments.size >= 3) { "Invalid encoded JWT string." }
        return segments.let {
            Triple(
                StringCodecUtils.decodeBase64(it[0]),
                StringCodecUtils.decodeBase64(it[1]),
                it[2]
            )
        }
    }
}
