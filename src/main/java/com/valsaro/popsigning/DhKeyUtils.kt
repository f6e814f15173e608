/*
 * Diffie-Hellman helpers plus the base64url and PEM encodings used around them. One fixed prime
 * with generator 2 serves both key generation and rebuilding a server public key from its raw
 * value, so both ends work in the same group.
 */
@file:JvmName("DhKeyUtils")

package com.valsaro.popsigning

import android.util.Base64
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.IllegalBlockSizeException
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import javax.crypto.spec.DHPublicKeySpec

@JvmField
val HEX_CHARS = "0123456789ABCDEF".toCharArray()
val PRIME: BigInteger = BigInteger(
    "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF",
    16
)
val GENERATOR: BigInteger = BigInteger.valueOf(2)
private val DH_PARAMS = DHParameterSpec(PRIME, GENERATOR)

/**
 * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF keeps negative
 * bytes in range, so the byte -1 becomes 255 and then FF.
 */
fun ByteArray.toHex(): String {
    val hexChars = CharArray(this.size * 2)
    for (pos in this.indices) {
        val v = (this[pos].toInt() and 0xFF)
        hexChars[pos * 2] = HEX_CHARS[v ushr 4]
        hexChars[pos * 2 + 1] = HEX_CHARS[v and 0x0F]
    }
    return String(hexChars)
}

/**
 * Expects PKCS#8 bytes, as from a DH private key's encoded property; the public decoder below
 * expects X.509 bytes.
 */
fun decodeDhPrivateKey(prk: ByteArray): PrivateKey {
    return KeyFactory.getInstance("DH").generatePrivate(PKCS8EncodedKeySpec(prk))
}

fun decodeDhPublicKey(pubk: ByteArray): PublicKey {
    return KeyFactory.getInstance("DH").generatePublic(X509EncodedKeySpec(pubk))
}

/**
 * The decoded bytes are read as a big-endian two's-complement integer and used as the public value
 * y with this file's prime and generator.
 */
fun decodeServerPublicKey(serverPublicKey: String): DHPublicKey {
    val publicKeySpec = DHPublicKeySpec(
        BigInteger(Base64.decode(serverPublicKey, Base64.NO_WRAP)),
        PRIME,
        GENERATOR
    )
    return KeyFactory.getInstance("DH").generatePublic(publicKeySpec) as DHPublicKey
}

fun generateDefaultKeyPair(): KeyPair {
    val generator = KeyPairGenerator.getInstance("DH")
    generator.initialize(DH_PARAMS)
    return generator.generateKeyPair().apply {
        AsdkLog.d("generated default keypair: $this")
    }
}

/**
 * A length that is 2 mod 4 gets two '=' and 3 mod 4 gets one, so six characters become eight. A
 * length that is 1 mod 4 throws.
 */
fun base64UrlDecode(input: String): ByteArray {
    // Replace base64 URL encoding characters with regular base64 encoding characters
    var base64Input = input.replace("-", "+").replace("_", "/")

    // Pad the string if necessary
    val paddingNeeded = base64Input.length % 4
    if (paddingNeeded != 0) {
        val padding = when (paddingNeeded) {
            2 -> "=="
            3 -> "="
            else -> throw IllegalBlockSizeException("Illegal Base64 string")
        }
        base64Input += padding
    }

    return Base64.decode(base64Input, Base64.DEFAULT)
}

/**
 * Cutting at the first '=' only drops trailing padding, so one byte's four characters shrink to
 * two; an empty array gives an empty string.
 */
fun ByteArray.base64UrlEncode(): String {
    // Encode input using standard Base64
    val base64Encoded = Base64.encodeToString(this, Base64.NO_WRAP)

    // Remove any padding characters at the end of the string
    val stringEncoded = base64Encoded.split("=")[0]

    // Replace base64 encoding characters with base64 URL encoding characters
    return stringEncoded
        .replace(Regex("\\+"), "-")
        .replace("/", "_")
}

fun toPem(publicKey: PublicKey): String {
    val base64 = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
    val chunkSize = 64
    val pemBuilder = StringBuilder("-----BEGIN PUBLIC KEY-----\n")
    var index = 0
    // Writes the Base64 body in lines of at most 64 characters, so a 130-character body gives
    // lines of 64, 64 and 2.
    while (index < base64.length) {
        val end = if (index + chunkSize < base64.length) index + chunkSize else base64.length
        pemBuilder.append(base64.substring(index, end)).append("\n")
        index = end
    }
    return pemBuilder.append("-----END PUBLIC KEY-----").toString()
}
