package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.UUID;

/**
 * Network callable that sets the tracking headers on the HTTP connection: a new activity id, the
 * time, the launch's trace id as interaction id and, with a valid access token, its user as
 * session id.
 *
 * @param <T> the object that will be returned from call()
 */
public abstract class TrackingHeadersCallable<T> extends NetworkCallable<T> {

    public void addTrackingHeaders(HttpURLConnection conn) {
        conn.setRequestProperty("activity-id", UUID.randomUUID().toString());
        conn.setRequestProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        conn.setRequestProperty("interaction-id", ConnectionSdk.getTraceId());
        if (ConnectionSdk.validAuthorizationToken()) {
            String usn = ConnectionSdkUtils.getUsnFromToken(ConnectionSdk.getAuthTokenString());
            if (usn != null && !usn.isEmpty()) {
                conn.setRequestProperty("session-id", usn);
            }
        }
    }

    @Override
    public void prepare(HttpURLConnection conn) throws ProtocolException, ConnectionSdkException, Exception {
        addTrackingHeaders(conn);
        super.prepare(conn);
    }
}
