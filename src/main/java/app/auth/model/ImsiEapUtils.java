/*
 * Builds an EAP identity from an IMSI: a leading 0, then the IMSI, then a realm made from its
 * first three digits as MCC and the next three as MNC.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ImsiEapUtils {

    public static final AtomicInteger counter = new AtomicInteger();

    public static String buildImsiEap(String imsi) {
        String realm = null;
        String imsiEap;
        if (imsi != null && imsi.length() >= 6) {
            Object[] formatArgs = new Object[2];
            String mcc = imsi.substring(0, 3);
            formatArgs[1] = mcc;
            String mnc = imsi.substring(3, 6);
            formatArgs[0] = mnc;
            realm = String.format("nai.epc.mnc%s.mcc%s.3gppnetwork.org", formatArgs);
        } else {
            return null;
        }
        imsiEap = ("0" + imsi + "@" + realm);
        AsdkLog.d("imsiEap: " + imsiEap);
        return imsiEap;
    }
}
