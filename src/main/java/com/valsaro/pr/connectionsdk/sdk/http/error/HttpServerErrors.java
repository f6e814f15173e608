package com.valsaro.pr.connectionsdk.sdk.http.error;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * HTTP server errors (5xx) that a retry may clear: internal error, bad gateway, unavailable and gateway timeout.
 */
public final class HttpServerErrors {

    public static HttpServerErrors instance;

    public final Set<Integer> retryCodes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(500, 502, 503, 504)));

    public static synchronized HttpServerErrors getInstance() {
        if (instance == null) {
            instance = new HttpServerErrors();
        }
        return instance;
    }

    public Set<Integer> getRetryCodes() {
        return retryCodes;
    }
}
