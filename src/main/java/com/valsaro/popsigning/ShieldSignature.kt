/*
 * Hashes UTF-8 text with a chosen SHA algorithm and returns the digest either as fixed-width
 * lowercase hex or as unpadded URL-safe Base64.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

class ShieldSignature {

    @Keep
    enum class HashAlgorithm(val algorithmName: String, val digestSize: Int) {
        /**
         * digestSize is the digest length in bits and sets the width of the hex output.
         */
        SHA1("SHA-1", 160),
        SHA256("SHA-256", 256),
        SHA384("SHA-384", 384),
        SHA512("SHA-512", 512)
    }

    companion object {
        @Keep
        @JvmStatic
        fun getHash(algorithm: HashAlgorithm, data: String): String {
            // Each hex digit holds four bits, so SHA-256 gives 64 digits. The zero-padded format
            // restores leading zero bytes that BigInteger drops, and signum 1 keeps the value
            // non-negative.
            val hexLength = algorithm.digestSize / 4
            return MessageDigest.getInstance(algorithm.algorithmName)
                .digest(data.toByteArray(Charset.forName("UTF-8")))
                .let { BigInteger(1, it) }
                .let { bigInteger -> "%0${hexLength}x".format(bigInteger) }
        }

        @Keep
        @JvmStatic
        fun getHashWithBase64(algorithm: HashAlgorithm, data: String): String {
            val hashValue = MessageDigest.getInstance(algorithm.algorithmName)
                .digest(data.toByteArray(Charset.forName("UTF-8")))

            val encodedHashValue = Base64.encode(hashValue, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            // URL_SAFE alone keeps padding and adds a trailing newline. For SHA-256, 32 bytes give
            // 43 characters plus "=" and "\n", so padding and wrapping are turned off here.
            val trimmedEncodedHashValue = encodedHashValue.copyOf(encodedHashValue.size)

            return String(trimmedEncodedHashValue, Charset.forName("UTF-8"))
        }
    }
}
