/*
 * Stand-in for Adobe Identity (com.adobe.marketing.mobile), which no registry serves. Written from
 * the analytics SDK's calls: an Experience Cloud ID made once per process on this device (no
 * identity service is reached), visitor info appended to URLs as an adobe_mc query parameter,
 * synced identifiers written to the log.
 */
package com.adobe.marketing.mobile;

import android.net.Uri;
import android.util.Log;

import java.security.SecureRandom;

public final class Identity {

    private static volatile String experienceCloudId;

    private Identity() {
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        if (callback == null) {
            return;
        }
        callback.call(experienceCloudId());
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (callback == null) {
            return;
        }
        if (baseURL == null || baseURL.isEmpty()) {
            callback.call(baseURL);
            return;
        }
        String value = "TS=" + (System.currentTimeMillis() / 1000) + "|MCMID=" + experienceCloudId();
        String param = "adobe_mc=" + Uri.encode(value);
        int hash = baseURL.indexOf('#');
        String head = hash < 0 ? baseURL : baseURL.substring(0, hash);
        String fragment = hash < 0 ? "" : baseURL.substring(hash);
        String separator = head.indexOf('?') < 0 ? "?" : (head.endsWith("?") || head.endsWith("&") ? "" : "&");
        callback.call(head + separator + param + fragment);
    }

    public static void syncIdentifier(String identifierType, String identifier,
                                      VisitorID.AuthenticationState authenticationState) {
        Log.d("Identity", "sync " + identifierType + " " + authenticationState);
    }

    private static synchronized String experienceCloudId() {
        if (experienceCloudId == null) {
            SecureRandom random = new SecureRandom();
            experienceCloudId = String.format("%019d%019d", random.nextLong() & Long.MAX_VALUE,
                    random.nextLong() & Long.MAX_VALUE);
        }
        return experienceCloudId;
    }
}
