package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep
import com.valsaro.popsigning.base64UrlDecode
import org.json.JSONObject

/**
 * A DAT read from its compact JWT form. The payload carries iat and exp in seconds; its claims
 * tell the type: a network block (the operator's view of the line) makes it an EDat, a device
 * block with the SIM's IMSI an AKADat, anything else an LDat.
 */
@Keep
data class JWT(
    val tokenStr: String,
    val datType: DATType,
    val exp: Long,
    val iat: Long
) {
    @Keep
    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun createJWT(tokenStr: String): JWT {
            val parts = tokenStr.split(".")
            require(parts.size == 3) { "A DAT has three parts, this one has ${parts.size}" }
            val payload = JSONObject(String(base64UrlDecode(parts[1]), Charsets.UTF_8))
            val datType = when {
                payload.optJSONObject("network") != null -> DATType.EDat
                payload.optJSONObject("device")?.optString("imsi").isNullOrEmpty().not() -> DATType.AKADat
                else -> DATType.LDat
            }
            return JWT(tokenStr, datType, payload.getLong("exp"), payload.optLong("iat"))
        }
    }
}
