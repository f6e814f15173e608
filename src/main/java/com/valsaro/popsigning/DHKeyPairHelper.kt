/*
 * Keeps one Diffie-Hellman device key pair in the encrypted preferences exposed by
 * RsaKeyPairHelper, reading it back on demand and generating and storing a fresh pair whenever the
 * stored bytes are missing or fail to decode. The public half is encoded as hex, plain Base64 or a
 * Node.js-compatible Base64 form. The last encoded result is cached in savedPublicKey, and
 * generation and clearing both reset that cache. The synchronized entry points share this object's
 * lock, so a cache fill or a key replacement in one of them cannot overlap another. A peer's
 * public key can be rebuilt from the same three encodings, and AES-CBC algorithm names map to key
 * bit sizes.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHPublicKeySpec
import kotlin.Pair

/**
 * Process-wide singleton: its key state lives in preferences and in the single savedPublicKey
 * cache.
 */
@Keep
object DHKeyPairHelper {

    private const val BAD_DH_KEYPAIR = "Bad generation of DiffieHellman keypair"
    private const val BAD_KEY_DECODED = "Bad key decoded"

    private const val DH_KEY_PAIR_PUBLIC_KEY = "DH_PUBK"
    private const val DH_KEY_PAIR_PRIVATE_KEY = "DH_PRK"
    private const val STORAGE_PUBLIC_KEY = "PUBK"
    private const val STORAGE_PRIVATE_KEY = "PRK"
    /**
     * Holds (encoded key, encoding) for one encoding only, so asking for a different encoding
     * recomputes the value and overwrites the cache; null means nothing is cached.
     */
    private val savedPublicKey = AtomicReference<Pair<String, String>>()

    const val KEY_ENCODING_HEX = "HEX"
    const val KEY_ENCODING_BASE64 = "BASE64"
    const val KEY_ENCODING_NODE_JS_COMPATIBLE = "NODE_JS_COMPATIBLE"
    /**
     * Aliases the Node.js-compatible format, so callers using this name always get Base64 of the
     * minimal unsigned bytes of y.
     */
    const val DAT_KEY_ENCODING = KEY_ENCODING_NODE_JS_COMPATIBLE
    const val ALGORITHM_AES_128_CBC = "aes-128-cbc"
    const val ALGORITHM_AES_192_CBC = "aes-192-cbc"
    const val ALGORITHM_AES_256_CBC = "aes-256-cbc"

    /**
     * @param keyEncoding encoding of the public key (HEX, BASE64, NODE_JS_COMPATIBLE)
     */
    @Synchronized
    @Throws(ASDKException::class)
    fun encodeDHPublicKey(keyEncoding: String): String {
        // The cache is used only when its encoding matches; otherwise the stored pair is loaded or
        // regenerated, encoded, and cached before returning.
        return savedPublicKey.get()?.takeIf { it.second == keyEncoding }?.first
            ?: getKeyPairFromEncryptedSP().let {
                try {
                    // Fails if the stored public key is not a DH key; that failure is reported as
                    // UN_SUPPORTED_OPERATION instead of a raw ClassCastException.
                    val dhPublicKey = it.public as DHPublicKey
                    encodeDHPublicKey(dhPublicKey, keyEncoding)
                        .also { encoded ->
                            savedPublicKey.set(Pair(encoded, keyEncoding))
                        }
                } catch (e: ClassCastException) {
                    throw ExceptionHelper.getInstance().createException(
                        ExceptionCode.UN_SUPPORTED_OPERATION,
                        "Public Key is not of type Diffie-Hellman"
                    )
                }
            }
    }

    private fun encodeDHPublicKey(
        dhPublicKey: DHPublicKey,
        keyEncoding: String
    ): String {
        return when (keyEncoding) {
            // BigInteger.toByteArray is two's complement, so a y whose top bit is set gains a
            // leading zero byte. For example y = 0x80 gives [0x00, 0x80], whereas the
            // Node.js-compatible branch gives [0x80].
            KEY_ENCODING_BASE64 -> Base64.encodeToString(
                dhPublicKey.y.toByteArray(),
                Base64.NO_WRAP
            )

            KEY_ENCODING_NODE_JS_COMPATIBLE -> {
                // The even-length hex is turned back into bytes two digits at a time. For example
                // "0abc" becomes [0x0a, 0xbc], which is then Base64-encoded without line wraps.
                val hexPublicKey = yHexValue(dhPublicKey)
                // two hex digits per byte
                val length = hexPublicKey.length
                val bytes = ByteArray(length / 2)
                var i = 0
                while (i < length) {
                    bytes[i / 2] = ((Character.digit(hexPublicKey[i], 16) shl 4) +
                            Character.digit(hexPublicKey[i + 1], 16)).toByte()
                    i += 2
                }
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }

            // Returns lowercase hex padded to an even length, without sign or prefix.
            KEY_ENCODING_HEX -> yHexValue(dhPublicKey)
            else -> throw ExceptionHelper.getInstance().createException(
                ExceptionCode.UN_SUPPORTED_OPERATION,
                "Invalid Key Encoding:$keyEncoding, should be $KEY_ENCODING_NODE_JS_COMPATIBLE|$KEY_ENCODING_HEX|$KEY_ENCODING_BASE64"
            )
        }
    }

    private fun generateAndStoreNewDeviceKeys(encryptedSharedPreferences: ASDKEncryptedSharedPreferences): KeyPair =
        try {
            // Dropped first so an encoded value of the old key is never returned after the pair is
            // replaced.
            savedPublicKey.set(null)
            generateDefaultKeyPair().also { keyPair ->
                encryptedSharedPreferences.let {
                    // Each half is written in its encoded form under the DH_ keys, which
                    // getKeyPairFromEncryptedSP later reads and decodes.
                    it.write(
                        DH_KEY_PAIR_PUBLIC_KEY,
                        keyPair.public.encoded
                    )
                    it.write(
                        DH_KEY_PAIR_PRIVATE_KEY,
                        keyPair.private.encoded
                    )
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            throw SDKSystemException(e, BAD_DH_KEYPAIR)
        } catch (e: InvalidAlgorithmParameterException) {
            throw SDKSystemException(e, BAD_DH_KEYPAIR)
        }

    /**
     * The private key is decoded first. Decoding failures are wrapped as SDKSystemException, which
     * the caller's catch-all turns into regeneration.
     */
    private fun getKeyPair(privateBytes: ByteArray, publicBytes: ByteArray) = try {
        val privateKey = decodeDhPrivateKey(privateBytes)
        val publicKey = decodeDhPublicKey(publicBytes)
        KeyPair(publicKey, privateKey)
    } catch (e: NoSuchAlgorithmException) {
        throw SDKSystemException(e, BAD_KEY_DECODED)
    } catch (e: InvalidKeySpecException) {
        throw SDKSystemException(e, BAD_KEY_DECODED)
    }

    /**
     * toString(16) drops leading zeros. For example y = 0xabc yields "abc", which has an odd
     * length and is padded to "0abc" so it splits evenly into bytes.
     */
    private fun yHexValue(dhPublicKey: DHPublicKey): String = dhPublicKey.y.toString(16).let {
        if (it.length % 2 != 0) {
            AsdkLog.d("got public key with the first byte < 16")
            "0$it"
        } else {
            it
        }
    }

    @Throws(ASDKException::class)
    fun clearDHKeyPair() {
        // Clearing the cache together with the stored keys means the next encode call regenerates
        // a pair rather than returning the old value.
        savedPublicKey.set(null)
        RsaKeyPairHelper.encryptedSharedPreferences.remove(
            DH_KEY_PAIR_PUBLIC_KEY, DH_KEY_PAIR_PRIVATE_KEY
        )
    }

    /**
     * @param keyString encoded public key string as HEX | BASE64 | NODE_JS_COMPATIBLE
     * @return the decoded DH public key
     */
    @Throws(ASDKException::class)
    fun decodeDHPublicKey(keyString: String, keyEncoding: String): DHPublicKey {
        return try {
            // An unknown encoding throws UnsupportedOperationException, which neither catch below
            // handles, so it reaches the caller unwrapped.
            when (keyEncoding) {
                KEY_ENCODING_BASE64 -> decodeServerPublicKey(keyString)

                // The decoded bytes are read through toHex as a base-16 number and are therefore
                // non-negative, so [0x80] becomes 128. The prime and generator are fixed
                // constants, not taken from the peer.
                KEY_ENCODING_NODE_JS_COMPATIBLE -> KeyFactory.getInstance("DH").generatePublic(
                    DHPublicKeySpec(
                        BigInteger(Base64.decode(keyString, Base64.NO_WRAP).toHex(), 16),
                        PRIME,
                        GENERATOR
                    )
                ) as DHPublicKey

                KEY_ENCODING_HEX -> KeyFactory.getInstance("DH").generatePublic(
                    DHPublicKeySpec(
                        BigInteger(keyString, 16),
                        PRIME,
                        GENERATOR
                    )
                ) as DHPublicKey

                else -> throw UnsupportedOperationException("Invalid Key Encoding:$keyEncoding, should be $KEY_ENCODING_NODE_JS_COMPATIBLE|$KEY_ENCODING_HEX|$KEY_ENCODING_BASE64")
            }
        } catch (e: NoSuchAlgorithmException) {
            AsdkLog.e("decodeDHPublicKey exception : %s", e.message ?: "")
            throw ExceptionHelper.getInstance().createException(ExceptionCode.UN_SUPPORTED_OPERATION, e.message)
        } catch (e: InvalidKeySpecException) {
            AsdkLog.e("decodeDHPublicKey exception : %s", e.message ?: "")
            throw ExceptionHelper.getInstance().createException(ExceptionCode.INVALID_ARGUMENTS, e.message)
        }
    }

    /**
     * @return A new D-H key pair
     */
    @Synchronized
    @Throws(ASDKException::class)
    fun generateNewDeviceKeys(): KeyPair =
        generateAndStoreNewDeviceKeys(RsaKeyPairHelper.encryptedSharedPreferences)

    /**
     * @return the actual device key pair stored in EncryptedSharedPreferences, if not present it will generate a new pair and store it
     */
    @Synchronized
    @Throws(ASDKException::class)
    fun getKeyPairFromEncryptedSP(): KeyPair =
        RsaKeyPairHelper.encryptedSharedPreferences.let {
            // Either read can return null, for example on first use. The !! below then throws, and
            // that exception is caught like a decoding failure.
            val privateBytes = it.read(DH_KEY_PAIR_PRIVATE_KEY)
            val publicBytes = it.read(DH_KEY_PAIR_PUBLIC_KEY)
            try {
                getKeyPair(privateBytes!!, publicBytes!!)
            } catch (e: Exception) {
                // Any failure, including decoding errors, silently replaces both stored keys with
                // a new pair.
                generateAndStoreNewDeviceKeys(it)
            }
        }

    @Throws(ASDKException::class)
    fun keyBitSizeByAlgo(algo: String): Int = when {
        // Matching ignores case, so "AES-256-CBC" and "aes-256-cbc" both give 256.
        ALGORITHM_AES_128_CBC.equals(algo, true) -> 128
        ALGORITHM_AES_192_CBC.equals(algo, true) -> 192
        ALGORITHM_AES_256_CBC.equals(algo, true) -> 256
        else -> throw ExceptionHelper.getInstance().createException(
            ExceptionCode.UN_SUPPORTED_OPERATION,
            "Algorithm $algo not supported"
        )
    }

}
