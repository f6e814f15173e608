/*
 * Converts between Java millisecond times and the 64-bit NTP timestamp format, whose seconds count
 * from 1900 and whose fraction is a 32-bit share of a second. writeTimeStamp fills bytes 40 to 47
 * of a buffer. readTimeStamp decodes a timestamp at any offset, using read32Bit for its two
 * unsigned big-endian words. The dispatcher runs at most one task at a time on the IO pool.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.Arrays;

public abstract class NtpTimestampUtils {
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    static {
        // Parallelism 1 makes tasks sent here run one at a time, while they borrow threads from
        // the IO pool.
        dispatcher = kotlinx.coroutines.Dispatchers.getIO().limitedParallelism(1, null);
    }

    // 2208988800 is the number of seconds from 1900 to 1970
    public static final void writeTimeStamp(byte[] buffer, long timeMillis) {
        AsdkLog.v("writeTimeStamp in big endian format in the buffer, initial values %n buffer: %s, offset: %d, time: %d", Arrays.toString(buffer), 40, Long.valueOf(timeMillis));
        // The buffer must hold at least 48 bytes; only the low 32 bits of ntpSeconds are stored,
        // high byte first.
        long seconds = timeMillis / 1000;
        long ntpSeconds = seconds + 2208988800L;
        buffer[40] = (byte) (ntpSeconds >> 24);
        buffer[41] = (byte) (ntpSeconds >> 16);
        buffer[42] = (byte) (ntpSeconds >> 8);
        buffer[43] = (byte) (ntpSeconds >> 0);
        // The fraction of a second is scaled to 2^32. For example, 1500 ms leaves 500 ms, which
        // gives 2147483648. Bytes 44 to 46 take its top three bytes, and byte 47 is random.
        long fraction = (timeMillis - (seconds * 1000)) * 4294967296L / 1000;
        buffer[44] = (byte) (fraction >> 24);
        buffer[45] = (byte) (fraction >> 16);
        buffer[46] = (byte) (fraction >> 8);
        buffer[47] = (byte) (Math.random() * 255.0d);
        AsdkLog.v("buffer final values:%n %s", Arrays.toString(buffer));
    }

    /**
     * Returns milliseconds since 1970 from the 8 bytes at offset, so the buffer must hold offset +
     * 8 bytes.
     */
    public static final long readTimeStamp(byte[] buffer, int offset) {
        AsdkLog.v("readTimeStamp for a given offset: %d", Integer.valueOf(offset));
        long seconds = read32Bit(buffer, offset);
        long fraction = read32Bit(buffer, offset + 4);
        AsdkLog.v("seconds without 1970 standard date: %d", Long.valueOf(seconds));
        AsdkLog.v("fraction with offset + 4: %d", Long.valueOf(fraction));
        // The fraction is scaled back by 1000 / 2^32. For example, seconds 2208988801 and fraction
        // 2147483648 give 1000 + 500 = 1500 ms.
        return ((fraction * 1000) / 4294967296L) + ((seconds - 2208988800L) * 1000);
    }

    // reads an unsigned big-endian 32-bit value
    public static long read32Bit(byte[] buffer, int offset) {
        AsdkLog.v("reading 32 bit for the offset... %d", Integer.valueOf(offset));
        int byte0 = buffer[offset];
        // Masking then adding 128 turns a negative signed byte into its unsigned value; for
        // example, -1 becomes 127 + 128 = 255.
        if ((byte0 & 128) == 128) {
            byte0 = (byte0 & 127) + 128;
        }
        int byte1 = buffer[offset + 1];
        if ((byte1 & 128) == 128) {
            byte1 = (byte1 & 127) + 128;
        }
        int byte2 = buffer[offset + 2];
        if ((byte2 & 128) == 128) {
            byte2 = (byte2 & 127) + 128;
        }
        int byte3 = buffer[offset + 3];
        if ((byte3 & 128) == 128) {
            byte3 = (byte3 & 127) + 128;
        }
        // The result lies in 0 to 4294967295 and is held in a long, so it never turns negative.
        return ((long) byte3) + ((long) byte2 << 8) + ((long) byte1 << 16) + ((long) byte0 << 24);
    }
}
