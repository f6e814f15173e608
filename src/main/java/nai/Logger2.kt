package nai

import android.content.Context
import android.util.Log
import java.util.ArrayList

/**
 * The SIM, identity and logging helpers that the security SDK is given (NaiUtils on a device).
 */
interface Logger2 {
    fun getImsi(context: Context, subscriptionId: Int): String?

    fun getMccMncList(context: Context, subscriptionId: Int): ArrayList<String>

    fun buildRealm(mccMncList: ArrayList<String>): String

    fun buildNai(imsi: String, imsiDomain: String): String

    fun toHex(input: ByteArray): String

    fun sha1Truncated(input: ByteArray): ByteArray

    fun logFailure(level: String?, tag: String?, msg: String)

    fun base64Encode(anyString: String): String

    /**
     * Writes msg to the device log at the level named by its first letter (d, e, w, v; i otherwise).
     */
    fun log(level: String?, tag: String?, msg: String) {
        when (level) {
            "d" -> Log.d(tag, msg)
            "e" -> Log.e(tag, msg)
            "w" -> Log.w(tag, msg)
            "v" -> Log.v(tag, msg)
            else -> Log.i(tag, msg)
        }
    }
}
