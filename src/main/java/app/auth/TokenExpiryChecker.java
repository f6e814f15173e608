/*
 * Decides whether a JWT has expired by reading its exp claim and comparing it with the current
 * time from NetworkTime. Parse failures become SDKSystemException, and any path that leaves the
 * remaining time at or below zero counts as expired.
 */
package app.auth;

import android.media.MediaCodec;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.CryptoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TokenExpiryChecker {
    public static boolean isExpired(String token) throws SDKSystemException {
        Date expiry;
        // A value of 0 or less means no usable time, which skips the comparison and reports
        // expired.
        long systemOrCachedTime = NetworkTime.getInstance().getSystemOrCachedTime();
        if (!token.isEmpty()) {
            try {
                CryptoUtils.JWT jwt = new CryptoUtils.JWT(token);
                jwt.parse();
                // exp is read as whole seconds since the epoch and scaled to milliseconds, so 1000
                // becomes 1000000 ms.
                expiry = new Date(Long.valueOf(new JSONObject(new String(jwt.getPayload(), java.nio.charset.StandardCharsets.UTF_8)).getString("exp")).longValue() * 1000);
            } catch (MediaCodec.CryptoException | JSONException e) {
                AsdkLog.e(e, "got exception in getExpiry");
                ExceptionHelper.getInstance();
                throw new SDKSystemException(e, e.getMessage());
            }
        } else {
            // An empty token has no expiry and is therefore reported as expired.
            expiry = null;
        }
        long secondsLeft = 0;
        if (expiry != null && systemOrCachedTime > 0) {
            Date now = new Date(systemOrCachedTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date nowGmt = calendar.getTime();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(expiry);
            calendar2.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Remaining lifetime in whole seconds, truncated toward zero; for example 3725 logs as
            // 1:02:05.
            long difference = (calendar2.getTime().getTime() - nowGmt.getTime()) / 1000;
            AsdkLog.d("TTL Difference in seconds: " + difference + "sec");
            secondsLeft = difference;
            AsdkLog.d("TTL: %s", String.format("%d:%02d:%02d", Integer.valueOf((int) (difference / 3600)), Integer.valueOf((int) ((difference % 3600) / 60)), Integer.valueOf((int) (difference % 60))));
        }
        // Exactly zero seconds left also counts as expired.
        return secondsLeft <= 0;
    }
}
