package com.valsaro.pr.connectionsdk.sdk.http.error;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * HTTP client errors (4xx) that a retry may clear: request timeout and too many requests.
 */
public final class HttpClientErrors {

    public static HttpClientErrors instance;

    public final Set<Integer> retryCodes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(408, 429)));

    public static synchronized HttpClientErrors getInstance() {
        if (instance == null) {
            instance = new HttpClientErrors();
        }
        return instance;
    }

    public Set<Integer> getRetryCodes() {
        return retryCodes;
    }
}
