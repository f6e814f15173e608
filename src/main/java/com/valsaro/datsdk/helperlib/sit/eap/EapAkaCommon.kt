/*
 * Turns a SIM's CK and IK into EAP-AKA session keys, and checks and builds challenge packets. A
 * caller hashes identity, IK and CK into the master key with deriveMasterKey, and deriveKeys then
 * splits the PRF output into K_encr, K_aut, MSK and EMSK. K_aut checks the server's AT_MAC in
 * isServerMacValid and signs the reply through eapCreateMac, then createChallengeResponse with the
 * same RES and identifier. attributeOffset walks the attributes in the 4-byte units of their
 * length byte.
 */
package com.valsaro.datsdk.helperlib.sit.eap

import android.util.Base64
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * EAP-AKA (RFC 4187) key derivation and message authentication for the carrier token exchange.
 */
object EapAkaCommon {
    /**
     * These codes sit in bytes 0, 4 and 5 of a packet, where AkaMessage reads them and
     * challengeResponse writes them.
     */
    const val EAP_REQUEST = 1
    const val EAP_RESPONSE = 2
    const val EAP_TYPE_AKA = 23
    const val SUBTYPE_CHALLENGE = 1
    /**
     * Attribute type bytes: each attribute is a type byte, a length byte in 4-byte words, then its
     * value.
     */
    const val AT_RAND = 1
    const val AT_AUTN = 2
    const val AT_RES = 3
    const val AT_MAC = 11
    /**
     * HMAC-SHA1 output is cut to these 16 bytes, which is also the size of the AT_MAC value.
     */
    private const val MAC_LENGTH = 16

    /** MK = SHA1(Identity | IK | CK). */
    @JvmStatic
    fun deriveMasterKey(identity: ByteArray, ik: ByteArray, ck: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-1").digest(identity + ik + ck)

    /**
     * Fills K_encr (16 bytes), K_aut (16), MSK (64) and EMSK (64), in that order, from the
     * FIPS 186-2 pseudo-random function keyed with the master key.
     */
    @JvmStatic
    fun deriveKeys(masterKey: ByteArray, kEncr: ByteArray, kAut: ByteArray, msk: ByteArray, emsk: ByteArray) {
        // With the usual sizes, 16 + 16 + 64 + 64 = 160 bytes, which is four 40-byte rounds of the
        // PRF.
        val out = fips186Prf(masterKey, kEncr.size + kAut.size + msk.size + emsk.size)
        var offset = 0
        for (key in listOf(kEncr, kAut, msk, emsk)) {
            out.copyInto(key, 0, offset, offset + key.size)
            offset += key.size
        }
    }

    /**
     * True when the AT_MAC of the EAP-Request (Base64 text) is the HMAC-SHA1-128 under K_aut of
     * the packet with that MAC zeroed; mac is the received MAC as hex text.
     */
    @JvmStatic
    fun isServerMacValid(kAut: ByteArray, challenge: ByteArray, mac: ByteArray): Boolean {
        val packet = Base64.decode(String(challenge, Charsets.UTF_8), Base64.NO_WRAP)
        val macOffset = attributeOffset(packet, AT_MAC) ?: return false
        val received = hexToBytes(String(mac, Charsets.UTF_8))
        // The MAC covers the packet with its own value zeroed; that value starts after the 4-byte
        // attribute header of type, length and two reserved bytes.
        packet.fill(0, macOffset + 4, macOffset + 4 + MAC_LENGTH)
        // Compares the computed 16 bytes with the received ones in constant time.
        return MessageDigest.isEqual(hmac(kAut, packet), received)
    }

    /** The AT_MAC value of the EAP-Response/AKA-Challenge that carries res. */
    @JvmStatic
    fun eapCreateMac(kAut: ByteArray, res: ByteArray, identifier: Int): ByteArray =
        hmac(kAut, challengeResponse(res, ByteArray(MAC_LENGTH), identifier))

    /** The EAP-Response/AKA-Challenge with AT_RES and AT_MAC, Base64 without line breaks. */
    @JvmStatic
    fun createChallengeResponse(res: ByteArray, mac: ByteArray, identifier: Int): String =
        Base64.encodeToString(challengeResponse(res, mac, identifier), Base64.NO_WRAP)

    private fun challengeResponse(res: ByteArray, mac: ByteArray, identifier: Int): ByteArray {
        // RES is padded to a multiple of 4: an 8-byte RES gives a 12-byte AT_RES with length byte
        // 3 and 64 in the bit-length field.
        val resPadded = (res.size + 3) / 4 * 4
        val atRes = ByteBuffer.allocate(4 + resPadded).apply {
            put(AT_RES.toByte()); put(((4 + resPadded) / 4).toByte()); putShort((res.size * 8).toShort()); put(res)
        }.array()
        val atMac = ByteBuffer.allocate(4 + MAC_LENGTH).apply {
            put(AT_MAC.toByte()); put(((4 + MAC_LENGTH) / 4).toByte()); putShort(0); put(mac)
        }.array()
        // The 8-byte header plus both attributes: with an 8-byte RES this is 8 + 12 + 20 = 40.
        val length = 8 + atRes.size + atMac.size
        return ByteBuffer.allocate(length).apply {
            put(EAP_RESPONSE.toByte()); put(identifier.toByte()); putShort(length.toShort())
            put(EAP_TYPE_AKA.toByte()); put(SUBTYPE_CHALLENGE.toByte()); putShort(0)
            put(atRes); put(atMac)
        }.array()
    }

    /** Offset of the first attribute of the given type in an EAP-AKA packet, or null. */
    @JvmStatic
    fun attributeOffset(packet: ByteArray, type: Int): Int? {
        var offset = 8
        while (offset + 2 <= packet.size) {
            val length = (packet[offset + 1].toInt() and 0xFF) * 4
            // A zero length would never move the offset forward, so the walk stops there.
            if (length == 0) return null
            if ((packet[offset].toInt() and 0xFF) == type) return offset
            offset += length
        }
        return null
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { ((Character.digit(hex[2 * it], 16) shl 4) + Character.digit(hex[2 * it + 1], 16)).toByte() }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA1").run {
            init(SecretKeySpec(key, "HmacSHA1"))
            doFinal(data).copyOf(MAC_LENGTH)
        }

    /** FIPS 186-2 (change notice 1) PRF on the SHA-1 compression function, b = 160. */
    private fun fips186Prf(seed: ByteArray, length: Int): ByteArray {
        // XKEY is the seed cut or padded to 20 bytes. out is rounded up to whole 40-byte rounds
        // and trimmed at the end, so 50 bytes uses 80.
        val xkey = seed.copyOf(20)
        val out = ByteArray((length + 39) / 40 * 40)
        var pos = 0
        while (pos < length) {
            for (i in 0..1) {
                val w = sha1Compress(xkey)
                w.copyInto(out, pos)
                pos += 20
                // XKEY = (1 + XKEY + w) mod 2^160, added byte by byte from the least significant
                // end, and the last carry is dropped.
                var carry = 1
                for (k in 19 downTo 0) {
                    carry += (xkey[k].toInt() and 0xFF) + (w[k].toInt() and 0xFF)
                    xkey[k] = carry.toByte()
                    carry = carry ushr 8
                }
            }
        }
        return out.copyOf(length)
    }

    private fun sha1Compress(block20: ByteArray): ByteArray {
        // One SHA-1 compression of XKEY zero-padded to 64 bytes, from SHA-1's initial values and
        // without its length padding, so MessageDigest cannot stand in for it.
        val block = block20.copyOf(64)
        val w = IntArray(80)
        val bb = ByteBuffer.wrap(block)
        for (i in 0..15) w[i] = bb.int
        for (i in 16..79) w[i] = Integer.rotateLeft(w[i - 3] xor w[i - 8] xor w[i - 14] xor w[i - 16], 1)
        val h = intArrayOf(0x67452301, 0xEFCDAB89.toInt(), 0x98BADCFE.toInt(), 0x10325476, 0xC3D2E1F0.toInt())
        var a = h[0]; var b = h[1]; var c = h[2]; var d = h[3]; var e = h[4]
        for (i in 0..79) {
            val f = when (i / 20) {
                0 -> ((b and c) or (b.inv() and d)) + 0x5A827999
                1 -> (b xor c xor d) + 0x6ED9EBA1
                2 -> ((b and c) or (b and d) or (c and d)) + 0x8F1BBCDC.toInt()
                else -> (b xor c xor d) + 0xCA62C1D6.toInt()
            }
            val t = Integer.rotateLeft(a, 5) + f + e + w[i]
            e = d; d = c; c = Integer.rotateLeft(b, 30); b = a; a = t
        }
        return ByteBuffer.allocate(20).putInt(h[0] + a).putInt(h[1] + b).putInt(h[2] + c).putInt(h[3] + d).putInt(h[4] + e).array()
    }
}
