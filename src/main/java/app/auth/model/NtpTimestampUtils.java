package app.auth.model;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.Arrays;

public abstract class NtpTimestampUtils {
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    static {
        dispatcher = kotlinx.coroutines.Dispatchers.getIO().limitedParallelism(1, null);
    }

    // 2208988800 is the number of seconds from 1900 to 1970
    public static final void writeTimeStamp(byte[] bArr, long j) {
        // Writes the transmit timestamp into bytes 40 to 47, so the buffer must hold at least 48
        // bytes. Seconds go in bytes 40 to 43, big-endian.
        AsdkLog.v("writeTimeStamp in big endian format in the buffer, initial values %n buffer: %s, offset: %d, time: %d", Arrays.toString(bArr), 40, Long.valueOf(j));
        long j2 = j / 1000;
        long j3 = j2 + 2208988800L;
        bArr[40] = (byte) (j3 >> 24);
        bArr[41] = (byte) (j3 >> 16);
        bArr[42] = (byte) (j3 >> 8);
        bArr[43] = (byte) (j3 >> 0);
        // The fraction of a second is scaled to 2^32. For example, j = 1500 leaves 500 ms, which
        // gives 2147483648. Bytes 44 to 46 take its top three bytes, and byte 47 is random.
        long j4 = (j - (j2 * 1000)) * 4294967296L / 1000;
        bArr[44] = (byte) (j4 >> 24);
        bArr[45] = (byte) (j4 >> 16);
        bArr[46] = (byte) (j4 >> 8);
        bArr[47] = (byte) (Math.random() * 255.0d);
        AsdkLog.v("buffer final values:%n %s", Arrays.toString(bArr));
    }

    public static final long readTimeStamp(byte[] bArr, int i) {
        AsdkLog.v("readTimeStamp for a given offset: %d", Integer.valueOf(i));
        long read32Bit = read32Bit(bArr, i);
        long read32Bit2 = read32Bit(bArr, i + 4);
        AsdkLog.v("seconds without 1970 standard date: %d", Long.valueOf(read32Bit));
        AsdkLog.v("fraction with offset + 4: %d", Long.valueOf(read32Bit2));
        // Inverse of writeTimeStamp. A fraction of 2147483648 becomes 500 ms, and seconds of
        // 2208988801 become 1000 ms.
        return ((read32Bit2 * 1000) / 4294967296L) + ((read32Bit - 2208988800L) * 1000);
    }

    // reads an unsigned big-endian 32-bit value
    public static long read32Bit(byte[] bArr, int i) {
        AsdkLog.v("reading 32 bit for the offset... %d", Integer.valueOf(i));
        int i2 = bArr[i];
        // Turns a signed byte into 0 to 255; for example, -1 becomes 127 + 128 = 255.
        if ((i2 & 128) == 128) {
            i2 = (i2 & 127) + 128;
        }
        int i3 = i + 1;
        int i4 = bArr[i3];
        if ((i4 & 128) == 128) {
            i4 = (i4 & 127) + 128;
        }
        int i5 = i + 2;
        int i6 = bArr[i5];
        if ((i6 & 128) == 128) {
            i6 = (i6 & 127) + 128;
        }
        int i7 = i + 3;
        int i8 = bArr[i7];
        if ((i8 & 128) == 128) {
            i8 = (i8 & 127) + 128;
        }
        return ((long) i8) + ((long) i6 << 8) + ((long) i4 << 16) + ((long) i2 << 24);
    }
}
