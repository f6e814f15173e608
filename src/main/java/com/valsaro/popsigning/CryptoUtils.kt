package com.valsaro.popsigning

import androidx.annotation.Keep
import java.security.PublicKey

/**
 * Key and token helpers shared by the SDKs.
 */
@Keep
object CryptoUtils {

    /** The public key in PEM form, as the DAT requests carry it. */
    @JvmStatic
    fun encodePublicKey(publicKey: PublicKey): String = toPem(publicKey)

    /**
     * A compact JWT split into its parts. parse() decodes the base64url header and payload; the
     * signature stays as the raw bytes it decodes to.
     */
    @Keep
    class JWT(val token: String) {
        var header: String = ""
            private set
        var payload: ByteArray = ByteArray(0)
            private set
        var signature: ByteArray = ByteArray(0)
            private set

        @Throws(IllegalArgumentException::class)
        fun parse() {
            val parts = token.split(".")
            require(parts.size == 3) { "Invalid JWT: expected 3 parts, found ${parts.size}" }
            header = String(base64UrlDecode(parts[0]), Charsets.UTF_8)
            payload = base64UrlDecode(parts[1])
            signature = if (parts[2].isEmpty()) ByteArray(0) else base64UrlDecode(parts[2])
        }
    }
}
