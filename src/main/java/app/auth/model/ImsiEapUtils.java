package app.auth.model;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ImsiEapUtils {

    public static final AtomicInteger counter = new AtomicInteger();

    public static String buildImsiEap(String str) {
        String str2 = null;
        String format2;
        if (str != null && str.length() >= 6) {
            Object[] objArr = new Object[2];
            String substring = str.substring(0, 3);
            objArr[1] = substring;
            String substring2 = str.substring(3, 6);
            objArr[0] = substring2;
            str2 = String.format("nai.epc.mnc%s.mcc%s.3gppnetwork.org", objArr);
        } else {
            return null;
        }
        format2 = ("0" + str + "@" + str2);
        AsdkLog.d("imsiEap: " + format2);
        return format2;
    }
}
