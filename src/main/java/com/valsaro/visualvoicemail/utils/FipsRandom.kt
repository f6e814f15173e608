/*
 * Produces 160 pseudo-random bytes from a seed by running a raw SHA-1 compression function eight
 * times, with no message padding. The generator copies at most 64 seed bytes into a zero-padded
 * 64-byte block and reads it as sixteen big-endian words. It compresses that block from the fixed
 * SHA-1 starting values and writes the 20-byte result into the output. After each block it adds
 * that result plus one into the first 20 bytes of the block, so the next compression sees a
 * different input. Both the generator and transform overwrite two object-level work arrays on
 * every call.
 */
package com.valsaro.visualvoicemail.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

object FipsRandom {
    /**
     * Bytes in one output block; it also sets the five-word size of xkey and xval (20 / 4).
     */
    private const val HASH_LENGTH = 20 //160 bits
    /**
     * Bytes in one sixteen-word compression input block; longer seeds are cut to this length.
     */
    private const val DATA_LENGTH = 64 //512 bits

    /**
     * Temporary work space for the sha1 transformation
     */
    private var schedule = IntArray(80)
    /**
     * Temporary work space for the sha1 transformation
     */
    private var data = IntArray(16)

    /**
     * Reads src as consecutive big-endian 32-bit words, so the 64-byte block yields the 16 words
     * transform needs; trailing bytes that do not make a full word are dropped.
     */
    private fun byte2int(src: ByteArray): IntArray {
        val intBuf = ByteBuffer
                .wrap(src)
                .order(ByteOrder.BIG_ENDIAN)
                .asIntBuffer()
        val dst = IntArray(intBuf.remaining())
        // The bulk get copies every remaining word of the view into dst.
        intBuf[dst]
        return dst
    }

    /**
     * Writes value big-endian and rereads it in the platform's native order. On a little-endian
     * host 0x01020304 comes back as 0x04030201; on a big-endian host the value is unchanged.
     */
    fun htonl(value: Int): Int {
        val byteBuffer = ByteBuffer.allocate(4)
        byteBuffer.putInt(value)
        return byteBuffer.order(ByteOrder.nativeOrder()).getInt(0)
    }


    /**
     * For each bit, picks y where x is 1 and z where x is 0, then adds this phase's fixed
     * constant; Int addition wraps modulo 2^32.
     */
    private fun ch(x: Int, y: Int, z: Int): Int {
        return (z xor (x and (y xor z))) + 0x5a827999
    }

    /**
     * Plain XOR of the three words, plus the constant for rounds 20 to 39.
     */
    private fun parity(x: Int, y: Int, z: Int): Int {
        return (x xor y xor z) + 0x6ed9eba1
    }

    /**
     * Sets each bit that is set in at least two of x, y and z, then adds the constant for rounds
     * 40 to 59.
     */
    private fun majority(x: Int, y: Int, z: Int): Int {
        return ((x or y) and z or (x and y)) + -0x70e44324
    }

    /**
     * Uses the same mixing as parity, with the constant for the last twenty rounds, 60 to 79.
     */
    private fun parityLast(x: Int, y: Int, z: Int): Int {
        return (x xor y xor z) + -0x359d3e2a
    }

    /**
     * Concatenates the four big-endian bytes of each word, so five words give 20 bytes; each pass
     * allocates a new, longer array.
     */
    private fun intArrayToByteArray(intArray: IntArray): ByteArray {
        var gen = ByteArray(0)

        for (x in intArray) {
            val intBuf =
                ByteBuffer.allocate(Integer.SIZE / java.lang.Byte.SIZE)
                    .putInt(x).array()
            gen = gen + intBuf
        }

        return gen
    }


    /**
     * Compresses one 16-word block w_0 into the five-word state in place. It loads state into a to
     * e, expands the block to 80 schedule words and runs 80 rounds in four groups of twenty, each
     * with its own mixing function. It then adds the results back into state. w_0 must hold at
     * least 16 words and state at least five.
     */
    private fun transform(state: IntArray, w_0: IntArray) {
        var a = state[0]
        var b = state[1]
        var c = state[2]
        var d = state[3]
        var e = state[4]

        // Reuses the shared schedule array rather than allocating 80 words per call.
        val w = schedule
        for (i in 0 until 16) {
            w[i] = w_0[i]
        }

        // Each later word is the XOR of the words 16, 14, 8 and 3 places back, rotated left by one
        // bit by the second store.
        for (i in 16 until 80) {
            val temp = w[i - 16] xor w[i - 14] xor w[i - 8] xor w[i - 3]
            w[i] = temp
            w[i] = temp ushr 31 or (temp shl 1)
        }

        // The five working variables rotate roles every round, so the unrolled
        // rounds repeat with a period of five.
        e += (a shl 5 or (a ushr 27)) + ch(b, c, d) + w[0]
        // Here and below, x shl 30 or (x ushr 2) rotates x left by 30 bits, and each shl 5 / ushr
        // 27 pair rotates left by 5. The two shifts fill complementary bits of a 32-bit Int.
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + ch(a, b, c) + w[1]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + ch(e, a, b) + w[2]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + ch(d, e, a) + w[3]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + ch(c, d, e) + w[4]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + ch(b, c, d) + w[5]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + ch(a, b, c) + w[6]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + ch(e, a, b) + w[7]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + ch(d, e, a) + w[8]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + ch(c, d, e) + w[9]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + ch(b, c, d) + w[10]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + ch(a, b, c) + w[11]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + ch(e, a, b) + w[12]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + ch(d, e, a) + w[13]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + ch(c, d, e) + w[14]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + ch(b, c, d) + w[15]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + ch(a, b, c) + w[16]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + ch(e, a, b) + w[17]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + ch(d, e, a) + w[18]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + ch(c, d, e) + w[19]
        c = c shl 30 or (c ushr 2)

        // Rounds 20 to 39 switch to parity mixing; the rotation pattern stays the same.
        e += (a shl 5 or (a ushr 27)) + parity(b, c, d) + w[20]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parity(a, b, c) + w[21]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parity(e, a, b) + w[22]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parity(d, e, a) + w[23]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parity(c, d, e) + w[24]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + parity(b, c, d) + w[25]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parity(a, b, c) + w[26]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parity(e, a, b) + w[27]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parity(d, e, a) + w[28]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parity(c, d, e) + w[29]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + parity(b, c, d) + w[30]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parity(a, b, c) + w[31]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parity(e, a, b) + w[32]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parity(d, e, a) + w[33]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parity(c, d, e) + w[34]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + parity(b, c, d) + w[35]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parity(a, b, c) + w[36]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parity(e, a, b) + w[37]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parity(d, e, a) + w[38]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parity(c, d, e) + w[39]
        c = c shl 30 or (c ushr 2)

        // Rounds 40 to 59 use majority mixing.
        e += (a shl 5 or (a ushr 27)) + majority(b, c, d) + w[40]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + majority(a, b, c) + w[41]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + majority(e, a, b) + w[42]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + majority(d, e, a) + w[43]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + majority(c, d, e) + w[44]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + majority(b, c, d) + w[45]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + majority(a, b, c) + w[46]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + majority(e, a, b) + w[47]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + majority(d, e, a) + w[48]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + majority(c, d, e) + w[49]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + majority(b, c, d) + w[50]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + majority(a, b, c) + w[51]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + majority(e, a, b) + w[52]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + majority(d, e, a) + w[53]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + majority(c, d, e) + w[54]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + majority(b, c, d) + w[55]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + majority(a, b, c) + w[56]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + majority(e, a, b) + w[57]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + majority(d, e, a) + w[58]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + majority(c, d, e) + w[59]
        c = c shl 30 or (c ushr 2)

        // The final twenty rounds use the last constant.
        e += (a shl 5 or (a ushr 27)) + parityLast(b, c, d) + w[60]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parityLast(a, b, c) + w[61]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parityLast(e, a, b) + w[62]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parityLast(d, e, a) + w[63]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parityLast(c, d, e) + w[64]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + parityLast(b, c, d) + w[65]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parityLast(a, b, c) + w[66]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parityLast(e, a, b) + w[67]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parityLast(d, e, a) + w[68]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parityLast(c, d, e) + w[69]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + parityLast(b, c, d) + w[70]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parityLast(a, b, c) + w[71]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parityLast(e, a, b) + w[72]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parityLast(d, e, a) + w[73]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parityLast(c, d, e) + w[74]
        c = c shl 30 or (c ushr 2)
        e += (a shl 5 or (a ushr 27)) + parityLast(b, c, d) + w[75]
        b = b shl 30 or (b ushr 2)
        d += (e shl 5 or (e ushr 27)) + parityLast(a, b, c) + w[76]
        a = a shl 30 or (a ushr 2)
        c += (d shl 5 or (d ushr 27)) + parityLast(e, a, b) + w[77]
        e = e shl 30 or (e ushr 2)
        b += (c shl 5 or (c ushr 27)) + parityLast(d, e, a) + w[78]
        d = d shl 30 or (d ushr 2)
        a += (b shl 5 or (b ushr 27)) + parityLast(c, d, e) + w[79]
        c = c shl 30 or (c ushr 2)

        // Adding the working variables back onto the starting state, wrapping modulo 2^32, gives
        // the result the caller reads from state.
        state[0] += a
        state[1] += b
        state[2] += c
        state[3] += d
        state[4] += e
    }

    /**
     * Derives 160 bytes from the first 64 bytes of [seed] by repeated
     * sha1 transformations.
     */
    fun fips1862Prng(seed: ByteArray): ByteArray {
        // Caps the copied length at 64 bytes: a 100-byte seed uses its first 64 bytes, while a
        // 10-byte seed fills bytes 0 to 9 and leaves the rest of buf zero.
        val meaningfulSeedLength = if (seed.size > DATA_LENGTH)  DATA_LENGTH else seed.size
        val buf = ByteArray(DATA_LENGTH)
        val xkey = IntArray(HASH_LENGTH / 4)
        val xval = IntArray(HASH_LENGTH / 4)
        // Eight blocks of 20 bytes fill these 160 bytes exactly.
        val output = ByteArray(160)

        seed.copyInto(buf, 0, 0, meaningfulSeedLength)

        // sha1 initial hash values
        xkey[0] = 0x67452301
        // This literal exceeds Int.MAX_VALUE and is typed Long; toInt keeps its low 32 bits, which
        // is the wanted bit pattern.
        xkey[1] = 0xefcdab89.toInt()
        xkey[2] = 0x98badcfe.toInt()
        xkey[3] = 0x10325476
        xkey[4] = 0xc3d2e1f0.toInt()
        // Output offset of the current block, stepping by HASH_LENGTH: 0, 20, ..., 140.
        var j = 0
        // Four outer passes of two inner blocks each make eight compressions.
        for (i in 0 until 4) {
            var k = 0
            while (k < 2) {
                // transform adds into xval in place, so xval is reset from xkey before every
                // block. xkey itself never changes, so only buf varies between blocks.
                System.arraycopy(xkey, 0, xval, 0, xkey.size)

                // Rebuilds the 16 words from buf each time, because the previous block's carry
                // step changed buf's first 20 bytes.
                data = byte2int(buf)
                transform(xval, data)

                // Serializes the five result words big-endian to exactly 20 bytes.
                val xval_byte = intArrayToByteArray(xval)

                xval_byte.copyInto(output, j, 0, HASH_LENGTH)

                // buf[0..19] += output[j..j+19] + 1, big-endian with carry
                var carry = 1

                // Walks from byte 19, the least significant, up to byte 0. A carry out of byte 0
                // is dropped, so the sum wraps modulo 2^160 and bytes 20 to 63 never change. For
                // example, 0xFF + 0x00 + 1 gives 0x100, which stores 0x00 and carries 1.
                for (i4 in HASH_LENGTH - 1 downTo 0) {
                    val carrySum = (buf[i4].toInt() and 0xFF) +
                            (output[j + i4].toInt() and 0xFF) +
                            carry
                    buf[i4] = (carrySum and 0xFF).toByte()
                    carry = carrySum ushr 8
                }
                k+= 1
                j += HASH_LENGTH
            }

        }

        // Each call returns a newly allocated array.
        return output
    }
}
