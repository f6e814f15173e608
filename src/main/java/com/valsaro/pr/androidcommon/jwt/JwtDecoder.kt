package com.valsaro.pr.androidcommon.jwt

import android.util.Base64
import com.valsaro.pr.androidcommon.jwt.model.Jwt
import com.valsaro.pr.androidcommon.jwt.model.JwtHeader
import com.valsaro.pr.androidcommon.jwt.model.JwtPayload
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Helper class used to decode JWT tokens from String.
 */
object JwtDecoder {

    /**
     * Decode encoded JWT string.
     *
     * @param tokenString Encoded JWT as string.
     *
     * @throws IllegalArgumentException when encoded JWT is invalid.
     *
     * @return Decoded JWT instance.
     */
    @JvmStatic
    fun fromEncodedString(tokenString: String): Jwt {
        val jwtTokens = tokenString.split(".")

        // Fewer than three dot-separated parts is rejected; parts after the third are ignored.
        if (jwtTokens.size < 3) {
            throw IllegalArgumentException("Invalid encoded JWT string.")
        }

        var headerString = ""
        // A Base64 failure leaves the string empty, so the JSON decode below fails instead.
        try {
            headerString = String(Base64.decode(jwtTokens[0], Base64.URL_SAFE), Charsets.UTF_8)
        } catch (e: Exception) {
        }

        var payloadString = ""

        try {
            payloadString = String(Base64.decode(jwtTokens[1], Base64.URL_SAFE), Charsets.UTF_8)
        } catch (e: Exception) {
        }

        // Kept as encoded text; the signature is never verified here.
        val signatureDigest = jwtTokens[2]

        // Unknown header or payload keys are skipped rather than failing.
        val jwtHeader = Json { ignoreUnknownKeys = true }.decodeFromString<JwtHeader>(headerString)
        val jwtPayload = Json { ignoreUnknownKeys = true }.decodeFromString<JwtPayload>(payloadString)

        return Jwt(tokenString, jwtHeader, jwtPayload, signatureDigest)
    }
}
