package app.parcel

import android.util.Base64
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaCommon
import nai.NaiUtils

/**
 * One EAP-AKA message of the carrier token exchange. For the server's EAP-Request/AKA-Challenge
 * (parse): code is the EAP identifier, mac the AT_MAC as hex and the auth data the RAND and AUTN
 * that the SIM is given. For the SIM's answer (parseSimResponse): code is its tag, 0xDB with RES,
 * CK and IK (held in mac), or 0xDC on a synchronisation failure.
 */
class AkaMessage(
    @JvmField val code: Int,
    @JvmField val mac: Any?,
    @JvmField val res: Any? = null,
    @JvmField val ck: Any? = null,
    private val authData: String? = null
) {
    fun getAuthData(): String? = authData

    companion object {
        private const val SIM_SUCCESS = 0xDB

        /** Null when the text is not an EAP-Request/AKA-Challenge with RAND, AUTN and MAC. */
        @JvmStatic
        fun parse(challenge: String): AkaMessage? = try {
            val packet = Base64.decode(challenge, Base64.NO_WRAP)
            if ((packet[0].toInt() and 0xFF) != EapAkaCommon.EAP_REQUEST ||
                (packet[4].toInt() and 0xFF) != EapAkaCommon.EAP_TYPE_AKA ||
                (packet[5].toInt() and 0xFF) != EapAkaCommon.SUBTYPE_CHALLENGE
            ) {
                null
            } else {
                val rand = attributeValue(packet, EapAkaCommon.AT_RAND)
                val autn = attributeValue(packet, EapAkaCommon.AT_AUTN)
                val mac = attributeValue(packet, EapAkaCommon.AT_MAC)
                if (rand == null || autn == null || mac == null) null
                else AkaMessage(
                    packet[1].toInt() and 0xFF,
                    NaiUtils.toHex(mac),
                    authData = "10" + NaiUtils.toHex(rand) + "10" + NaiUtils.toHex(autn)
                )
            }
        } catch (e: RuntimeException) {
            null
        }

        /**
         * The SIM's answer as getIccAuthentication returns it (Base64): tag, then length-prefixed
         * RES, CK and IK on success; null when it is empty or cut short.
         */
        @JvmStatic
        fun parseSimResponse(result: String?): AkaMessage? = try {
            val bytes = Base64.decode(result, Base64.NO_WRAP)
            val tag = bytes[0].toInt() and 0xFF
            if (tag != SIM_SUCCESS) {
                AkaMessage(tag, null)
            } else {
                var offset = 1
                val parts = Array(3) {
                    val length = bytes[offset].toInt() and 0xFF
                    bytes.copyOfRange(offset + 1, offset + 1 + length).also { offset += 1 + length }
                }
                AkaMessage(tag, mac = parts[2], res = parts[0], ck = parts[1])
            }
        } catch (e: RuntimeException) {
            null
        }

        // Value of the first attribute of the type: 16 bytes after the 4-byte header.
        private fun attributeValue(packet: ByteArray, type: Int): ByteArray? =
            EapAkaCommon.attributeOffset(packet, type)?.let { packet.copyOfRange(it + 4, it + 20) }
    }
}
