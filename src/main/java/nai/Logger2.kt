package nai

import android.content.Context
import android.util.Log

import java.security.MessageDigest

/**
 * What the security SDK asks of the SIM and crypto helper: the NAI identity pieces read from the
 * SIM, the keyed SHA-1 derivation and hex encoding for EAP-AKA, a hash for stored ids, and
 * logging. NaiUtils is the one implementation (bound in SecuritySdkModule).
 */
interface Logger2 {
    fun toHex(input: ByteArray): String

    fun sha1Truncated(input: ByteArray): ByteArray

    fun getImsi(context: Context, subscriptionId: Int): String?

    fun getMccMncList(context: Context, subscriptionId: Int): ArrayList<String>

    fun buildRealm(mccMncList: ArrayList<String>): String

    fun buildNai(imsi: String, imsiDomain: String): String

    fun logFailure(protocol: String?, s: String?, msg: String)

    /**
     * SHA-256 of the UTF-8 bytes as lower-case hex, so a stored device id or push id never keeps
     * the plain value.
     */
    fun hash(value: String): String =
        toHex(MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)))

    /** level is the first letter of the log priority: "v", "d", "i", "w" or "e". */
    fun log(level: String, tag: String, msg: String) {
        val priority = when (level) {
            "v" -> Log.VERBOSE
            "d" -> Log.DEBUG
            "w" -> Log.WARN
            "e" -> Log.ERROR
            else -> Log.INFO
        }
        Log.println(priority, tag, msg)
    }
}
