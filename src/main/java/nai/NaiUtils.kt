/*
 * Stateless helpers, reached through the Logger2 interface this object implements, that print
 * bytes as lowercase hex, derive a 16-byte value from a key by repeated SHA-1 style compressions,
 * Base64-encode strings, and read subscription data to build a network access identity.
 * getMccMncList returns the two-item [MCC, MNC] list that buildRealm indexes, and buildNai joins
 * an IMSI, such as the one getImsi returns, with a domain such as that realm. buildRealm needs
 * that list to be non-empty, so an empty result from getMccMncList must be checked before it is
 * passed on. The object holds no fields, so each call depends only on its arguments and on the
 * platform services it queries.
 */
package nai

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log

import androidx.core.app.ActivityCompat


import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.ArrayList

object NaiUtils: Logger2 {
    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so the result is twice the
     * input length and empty for empty input.
     */
    override fun toHex(input:ByteArray):String{
        val stringBuffer = StringBuffer()
        for (i in input.indices){
            // The shift works on the sign-extended Int, and masking with 0x0f keeps one nibble:
            // byte -1 becomes Int -1, shr 4 is still -1, and 0x0f leaves 15, so the byte prints as
            // "ff".
            stringBuffer.append(
                charArrayOf(
                    Character.forDigit((input[i].toInt() shr 4) and 0x0f,16),
                    Character.forDigit((input[i].toInt() and 0x0f),16)
                )
            )
        }
        return stringBuffer.toString()
    }

    // Derives 160 bytes in 8 blocks of 20 from the key and returns bytes 16 to 32
    override fun sha1Truncated(input:ByteArray):ByteArray{
        // Appending 64 zero bytes makes the array at least 64 long, so paddedLengthBytes is always
        // 64: a shorter key is zero-filled to 64 bytes and a longer one is cut to its first 64.
        // For example, a 20-byte key leaves bytes 20 to 63 zero.
        val InputPadded = input + ByteArray(64)
        val paddedLengthBytes = if(InputPadded.size>64) 64 else InputPadded.size

        // Working key block, changed in place after every output block; only its first 20 bytes
        // are ever rewritten.
        val PaddedInput = ByteArray(64)

        InputPadded.copyInto(PaddedInput, 0, 0, paddedLengthBytes)

        // Fixed starting words, copied into state before each block and never modified themselves.
        val digest = IntArray(5)
        digest[0] = 1732584193
        digest[1] = -271733879
        digest[2] = -1732584194
        digest[3] = 271733878
        digest[4] = -1009589776

        val state = IntArray(5)

        // Collects the 8 output blocks of 20 bytes each, with block k at offset 20k through
        // msgOffset.
        val tld = ByteArray(160)

        var msgOffset = 0
        // 4 times 2 iterations give the 8 blocks; z and j serve only as counters.
        for (z in 0..3){
            for (j in 0..1){
                // Every block starts again from the initial values
                digest.copyInto(state)

                val m = PaddedInput

                // The key block is re-read as 16 big-endian Ints inside the loop, so each block
                // sees the key as the previous block's carry addition left it; mArr always has 16
                // entries because PaddedInput is 64 bytes.
                val mm = ByteBuffer.wrap(m)
                    .order(ByteOrder.BIG_ENDIAN)
                    .asIntBuffer()

                val mArr = IntArray(mm.remaining())
                mm.get(mArr)

                var a = state[0]
                var b = state[1]
                var c = state[2]
                var d = state[3]
                var e = state[4]
                val w = IntArray(80)

                for (i in 0..15) w[i] = mArr[i]

                // Schedule: each new word is the XOR of four earlier words, rotated left by 1.
                for (i in 16..79) {
                    val tw = w[i - 16] xor w[i - 14] xor w[i - 8] xor w[i - 3];
                    w[i] = tw;
                    // Kotlin masks shift counts to 0..31, so ushr -1 is ushr 31 and the pair forms
                    // a rotation; likewise ushr -5 is ushr 27 and ushr -30 is ushr 2 in the rounds
                    // below.
                    w[i] = (tw ushr -1) or (tw shl 1);
                }

                // Holds each round's new a: f(b, c, d) with its constant, plus a rotated left by
                // 5, the schedule word and e; the registers then shift down, with b rotated left
                // by 30 into c.
                var t: Int

                // 80 rounds; rounds 0-19, 20-39, 40-59 and 60-79 each use their own round function
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[0] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[1] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[2] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[3] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[4] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[5] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[6] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[7] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[8] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[9] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[10] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[11] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[12] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[13] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[14] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[15] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[16] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[17] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[18] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f1(b, c, d) + ((a shl 5) or (a ushr -5)) + w[19] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t

                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[20] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[21] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[22] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[23] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[24] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[25] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[26] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[27] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[28] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[29] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[30] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[31] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[32] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[33] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[34] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[35] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[36] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[37] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[38] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f2(b, c, d) + ((a shl 5) or (a ushr -5)) + w[39] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t

                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[40] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[41] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[42] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[43] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[44] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[45] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[46] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[47] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[48] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[49] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[50] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[51] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[52] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[53] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[54] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[55] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[56] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[57] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[58] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f3(b, c, d) + ((a shl 5) or (a ushr -5)) + w[59] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t

                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[60] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[61] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[62] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[63] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[64] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[65] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[66] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[67] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[68] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[69] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[70] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[71] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[72] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[73] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[74] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[75] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[76] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[77] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[78] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t
                t = f4(b, c, d) + ((a shl 5) or (a ushr -5)) + w[79] + e; e = d; d = c; c = (b shl 30) or (b ushr -30); b = a; a = t

                // The 80-round result is added word by word to the starting words, with Int
                // overflow wrapping mod 2^32.
                state[0] += a
                state[1] += b
                state[2] += c
                state[3] += d
                state[4] += e

                var dig = ByteArray(0)

                // Each word is written big-endian, ByteBuffer's default order, giving 5 × 4 = 20
                // bytes.
                for (word in state){
                    dig = dig + ByteBuffer.allocate(4).putInt(word).array()
                }

                // Stores the 20-byte block at msgOffset, which takes the values 0, 20, up to 140.
                dig.copyInto(tld, msgOffset, 0, 20)

                // Adds 1 and the first 20 output bytes to the key, big-endian with carry
                var carry = 1
                // Walking bytes 19 down to 0 moves the carry toward byte 0, treating
                // PaddedInput[0..19] as one big-endian number; the carry out of byte 0 is dropped,
                // so the sum wraps mod 2^160. Example: key byte 19 = 0xFF, tld[19] = 0x01 and
                // carry 1 give 257, which stores 0x01 and carries 1 into byte 18.
                var i = 20 - 1
                while (i >= 0){
                  carry = carry + (PaddedInput[i].toInt() and 255) + (tld[i].toInt() and 255)
                  PaddedInput[i] = (carry and 255).toByte()
                  carry = carry ushr 8
                  i += - 1
                }
                // Moves the write position to the next 20-byte block.
                msgOffset += 20
            }
        }
        // copyOfRange excludes the end index, so 16 bytes come back: the last 4 bytes of block 0
        // followed by the first 12 bytes of block 1.
        return tld.copyOfRange(16, 32)
    }

    // SHA-1 round functions of rounds 0-19, 20-39, 40-59 and 60-79, each with its round constant
    private fun f1(b: Int, c: Int, d: Int): Int = ((b and c) or (b.inv() and d)) + 0x5A827999
    private fun f2(b: Int, c: Int, d: Int): Int = (b xor c xor d) + 0x6ED9EBA1
    /**
     * Constants above Int.MAX_VALUE are Long literals in Kotlin, so toInt() keeps their 32-bit
     * pattern as a negative Int, and the addition then wraps mod 2^32 like the rest of the rounds.
     */
    private fun f3(b: Int, c: Int, d: Int): Int = ((b and c) or (b and d) or (c and d)) + 0x8F1BBCDC.toInt()
    private fun f4(b: Int, c: Int, d: Int): Int = (b xor c xor d) + 0xCA62C1D6.toInt()

    // Nothing is logged
    override fun logFailure(level: String?, tag: String?, msg: String) {
    }

    /**
     * Encodes the string's UTF-8 bytes, and NO_WRAP leaves out line breaks, so the result is a
     * single line: "ab" gives "YWI=" and an empty string gives an empty result.
     */
    override fun base64Encode(anyString: String):String {
        val charset = Charset.forName("UTF-8")
        val raw = anyString.toByteArray(charset)

        return Base64.encodeToString(raw, Base64.NO_WRAP)
    }

    /**
     * Reads the subscriber ID from a TelephonyManager scoped to subscriptionId; it is null when
     * the platform has no value, and a SecurityException from a missing permission is not caught
     * here.
     */
    override fun getImsi(context: Context, subscriptionId:Int):String?{
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val imsi = telephonyManager.createForSubscriptionId(subscriptionId).subscriberId

        // Logs only whether a value exists, never the IMSI digits.
        Log.i("security_module", "imsi:" + if (imsi == null) "null" else "***")
        return imsi
    }

    /**
     * Index 0 must hold the MCC and index 1 the MNC, the order getMccMncList produces, and an
     * empty list throws IndexOutOfBoundsException. The MNC is inserted as given, without padding:
     * ["123", "456"] gives "nai.epc.mnc456.mcc123.3gppnetwork.org".
     */
    override fun buildRealm(mccMncList: ArrayList<String>):String{
        return "nai." + "epc" + ".mnc" + mccMncList[1]+ ".mcc" + mccMncList[0] + ".3gppnetwork.org"
    }

    override fun buildNai(imsi:String, imsiDomain:String):String{
        return "0$imsi@$imsiDomain"
    }

    /**
     * Returns [MCC, MNC] for the subscription, or an empty list when neither source gives a usable
     * operator code.
     */
    override fun getMccMncList(context: Context, subscriptionId: Int):ArrayList<String>{
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val simOperator:String? = when {
            // This branch runs only on API 29 or later, where mccString and mncString exist, and
            // only with READ_PHONE_STATE granted; otherwise the next branch is tried. A missing
            // subscription or missing parts become empty strings, which later yield an empty list.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED -> {
                val subscriptionInfo = sm.getActiveSubscriptionInfo(subscriptionId)
                var mccMnc = subscriptionInfo?.mccString?: ""
                mccMnc += subscriptionInfo?.mncString?: ""
                mccMnc
            }
            // The SIM state comes from the unscoped manager, while the operator code comes from
            // the manager created for subscriptionId.
            telephonyManager.simState == TelephonyManager.SIM_STATE_READY ->{
                telephonyManager.createForSubscriptionId(subscriptionId).simOperator
            }
            else -> {
                null
            }
        }

        // A value that is null, blank or shorter than 6 characters gives an empty list; otherwise
        // the first 3 characters are the MCC and the rest the MNC. So "123456" gives ["123",
        // "456"], while the 5-character "12345" gives an empty list.
        val mccMncList = if(simOperator == null || simOperator.isBlank() || simOperator.length < 6){
            ArrayList()
        } else arrayListOf(simOperator.substring(0,3), simOperator.substring(3, simOperator.length))
        return mccMncList
    }
}
