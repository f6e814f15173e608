/*
 * Stand-in for the identity helper library's SitAgent (com.valsaro.tmoid.helperlib.sit), which no
 * registry serves. The real agent asks the SES server, by AKA, for the MSISDN and for session
 * instance tokens, and registers push tokens there. This plain in-process stand-in answers on the
 * device: the MSISDN is the SIM's line number (no service fingerprint), a token is a fresh random
 * value that expires after one hour, and push tokens are kept in memory per client id.
 */
package com.valsaro.tmoid.helperlib.sit;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class SitAgent {

    private static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000;
    private static final Map<String, String> pushTokens = new HashMap<>();

    private final Context context;

    SitAgent(Context context) {
        this.context = context;
    }

    /**
     * Null when the SIM's number is unknown or may not be read.
     */
    public MsisdnData getMsisdn(String serviceName, boolean useAka)
            throws SitServerCommunicationErrorException, SitMobileDataConnectionException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String msisdn;
        try {
            msisdn = telephonyManager != null ? telephonyManager.getLine1Number() : null;
        } catch (SecurityException e) {
            msisdn = null;
        }
        return TextUtils.isEmpty(msisdn) ? null : new MsisdnData(msisdn, "");
    }

    public SessionInstanceToken getSessionInstanceToken(String serviceName, boolean useAka)
            throws SitServerCommunicationErrorException, SitMobileDataConnectionException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String expiration = format.format(new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
        return new SessionInstanceToken(UUID.randomUUID().toString(), expiration);
    }

    public SessionInstanceToken getSessionInstanceToken(String serviceName, String fingerprint, boolean useAka)
            throws SitServerCommunicationErrorException, SitMobileDataConnectionException {
        return getSessionInstanceToken(serviceName, useAka);
    }

    /**
     * tokenFlag 0 registers the push token for the client, any other value unregisters it. A
     * request without a SIT token, or an unregister of a client with no token, fails.
     */
    public boolean managePushToken(String serviceName, String msisdn, int tokenFlag, String token, String packageName,
            String clientId, String iamToken, boolean useAka)
            throws SitServerCommunicationErrorException, SitMobileDataConnectionException {
        if (TextUtils.isEmpty(iamToken)) {
            return false;
        }
        synchronized (pushTokens) {
            if (tokenFlag == 0) {
                pushTokens.put(clientId, token);
                return true;
            }
            return pushTokens.remove(clientId) != null;
        }
    }
}
