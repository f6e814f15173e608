/*
 * Wraps a set of keyed AEAD entries. Encryption uses the entry held in primitives.d, and
 * decryption chooses entries by the ciphertext's leading bytes. encrypt passes that entry's output
 * prefix and its inner ciphertext to z0_2.d and returns the result. decrypt tries every entry
 * looked up for the first five bytes against the remaining bytes. It then tries the entries looked
 * up by a second fixed key against the whole ciphertext. The first entry that decrypts wins, and
 * GeneralSecurityException is thrown only when every attempt fails.
 */
package app.crypto

import androidx.emoji2.text.t_2
import app.keyset.AeadPrimitive
import app.keyset.KeysetEntry
import app.monitoring.KeysetAnnotations
import com.appdynamics.eumagent.runtime.private_.z0_2
import com.google.android.gms.measurement.internal.s_2
import com.google.crypto.tink.internal.i_2
import com.google.crypto.tink.internal.j_2
import java.security.GeneralSecurityException
import kotlin.jvm.internal.n_2

class AeadWithPrefix(val primitives: t_2) : AeadPrimitive {

    val encryptionMonitor: s_2
    val decryptionMonitor: s_2

    init {
        val doNothingLogger = n_2.a_2
        if ((primitives.f as KeysetAnnotations).entries.isNotEmpty()) {
            // The client is looked up, but both loggers stay no-op
            val monitoringClient = (j_2.b.a.get() as i_2?) ?: j_2.c

            n_2.p(primitives)
        }
        encryptionMonitor = doNothingLogger
        decryptionMonitor = encryptionMonitor
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray): ByteArray {

        // Encryption always uses this single entry, whatever other entries the set holds.
        val primaryPrimitive = primitives.d as KeysetEntry

        try {
            return z0_2.d(
                primaryPrimitive.outputPrefix(),
                (primaryPrimitive.primitive as AeadPrimitive).encrypt(plaintext, associatedData)
            )
        } catch (e: GeneralSecurityException) {
            // Errors from the inner entry propagate unchanged to the caller.
            throw e
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray): ByteArray {
        // The first five bytes select the matching key entries
        if (ciphertext.size > 5) {
            // Example: a 20-byte ciphertext splits into a 5-byte prefix and a 15-byte body. Input
            // of 5 bytes or fewer skips this step and goes straight to the whole-ciphertext
            // attempts.
            val prefix: ByteArray = ciphertext.copyOf(5)
            val ciphertextNoPrefix: ByteArray = ciphertext.copyOfRange(5, ciphertext.size)

            for (entry in primitives.b(prefix) as List<KeysetEntry>) {
                try {
                    val plaintext: ByteArray =
                        (entry.primitive as AeadPrimitive).decrypt(ciphertextNoPrefix, associatedData)
                    return plaintext
                } catch (e: GeneralSecurityException) {
                    // A failure here is logged and the next matching entry is tried, so one bad
                    // key does not stop decryption.
                    AeadLog.logger.info("ciphertext prefix matches a key, but cannot decrypt: $e")
                }
            }
        }
        // These entries receive the ciphertext with nothing stripped.
        val prefixless = primitives.b(com.google.firebase.remoteconfig.n_2.b) as List<KeysetEntry>

        for (entry in prefixless) {
            try {
                val plaintext: ByteArray =
                    (entry.primitive as AeadPrimitive).decrypt(ciphertext, associatedData)
                return plaintext
            } catch (ignored: GeneralSecurityException) { }
        }
        // This is reached only after every matching and fallback entry has failed.
        throw GeneralSecurityException("decryption failed")
    }
}
