package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.atomic.AtomicReference

/**
 * Singleton, so all callers share one device RSA key pair and one in-memory copy of it.
 */
@Keep
object RsaKeyPairHelper {

    private const val RSA_KEY_SIZE = 2048
    private const val RSA_ALGORITHM = "RSA"

    private const val RSA_KEY_PAIR_PUBLIC_KEY = "RSA_PUBK"
    private const val RSA_KEY_PAIR_PRIVATE_KEY = "RSA_PRK"

    // Memory cache for public and private keys
    private val rsaPublicKey = AtomicReference<PublicKey?>(null)
    private val rsaPrivateKey = AtomicReference<PrivateKey?>(null)

    // Lock for synchronized access of keys
    private val lock = Any()

    val encryptedSharedPreferences = ASDKEncryptedSharedPreferences(forceEncrypted = true)

    private fun decodePrK(prk: ByteArray): PrivateKey {
        return KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(PKCS8EncodedKeySpec(prk))
    }

    fun decodePubK(pubk: ByteArray): PublicKey {
        return KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(X509EncodedKeySpec(pubk))
    }

    /**
     * Replaces both stored halves, so a key handed out earlier stops matching the one now in
     * preferences.
     */
    private fun generateAndStoreNewDeviceKeys(): KeyPair {
        // Both caches are cleared so the next getter reloads the new pair from preferences rather
        // than serving one half of the old pair.
        rsaPublicKey.set(null) // Clear public key cache
        rsaPrivateKey.set(null) // Clear private key cache

        val generator = KeyPairGenerator.getInstance(RSA_ALGORITHM).apply {
            initialize(RSA_KEY_SIZE)
        }

        val keyPair = generator.genKeyPair()

        val publicKeyBytes = keyPair.public.encoded
        encryptedSharedPreferences.write(RSA_KEY_PAIR_PUBLIC_KEY, publicKeyBytes)

        val privateKeyBytes = keyPair.private.encoded
        encryptedSharedPreferences.write(RSA_KEY_PAIR_PRIVATE_KEY, privateKeyBytes)

        return keyPair
    }

    @JvmStatic
    fun getDevicePrivateKey(): PrivateKey {
        synchronized(lock) {
            // Any failure reading or decoding the stored key makes a whole new pair. That key is
            // returned without caching, so the next call reads it back from preferences.
            try {
                // Preferences are read only while the cache is empty; after that the cached key is
                // returned.
                if (rsaPrivateKey.get() == null) {
                    // Check if the private key exists in preferences
                    val prkB = encryptedSharedPreferences.read(RSA_KEY_PAIR_PRIVATE_KEY)
                    var key: PrivateKey?
                    if (prkB != null) {
                        // Private key exists, decode it
                        key = decodePrK(prkB)
                    } else {
                        // Private key doesn't exist, generate and store new keys
                        key = generateAndStoreNewDeviceKeys().private
                    }
                    // Store the private key in memory cache
                    rsaPrivateKey.set(key)
                }
                // Return the private key from memory cache
                return rsaPrivateKey.get()!!
            } catch (e: Exception) {
                // Generate and store new keys if exception occurs
                return generateAndStoreNewDeviceKeys().private
            }
        }
    }

    fun getDevicePublicKey(): PublicKey {
        synchronized(lock) {
            try {
                // Unlike the private-key path, an empty stored byte array also counts as missing
                // here and triggers a new pair.
                if (rsaPublicKey.get() == null) {
                    // Check if the public key exists in preferences
                    val pubkBytes = encryptedSharedPreferences.read(RSA_KEY_PAIR_PUBLIC_KEY)
                    var key: PublicKey?
                    if (pubkBytes != null && pubkBytes.isNotEmpty()) {
                        // Public key exists, decode it
                        key = decodePubK(pubkBytes)
                    } else {
                        // Public key doesn't exist, generate and store new keys
                        key = generateAndStoreNewDeviceKeys().public
                    }
                    // Store the public key in memory cache
                    rsaPublicKey.set(key)
                }
                // Return the public key from memory cache
                return rsaPublicKey.get()!!
            } catch (ex: Exception) {
                // Generate and store new keys if an exception occurs
                return generateAndStoreNewDeviceKeys().public
            }
        }
    }

    /** Retrieves the device's RSA public key as a Base64 encoded string. */
    fun getDevicePublicKeyString(): String = synchronized(lock) {
        // The lock is reentrant, so taking it again inside getDevicePublicKey on the same thread
        // does not block.
        val publicKey = getDevicePublicKey()
        Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
    }

    /**
     * Same key as getDevicePublicKeyString, but wrapped as PEM with 64-character lines.
     */
    fun getEncodedRSAPublicKey(): String = toPem(getDevicePublicKey())
}
