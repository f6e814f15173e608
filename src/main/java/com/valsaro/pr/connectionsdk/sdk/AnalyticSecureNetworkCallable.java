/*
 * Prepares authenticated JSON requests for analytics. prepare runs the parent setup, then adds
 * content headers, app, device and network identity headers, and a post sequence number. It calls
 * addSecureHeaders last, so the connection handed to the POP signer already carries every other
 * header. Responses are read as JSON through getData.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.os.Build;

import com.google.gson.JsonElement;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class AnalyticSecureNetworkCallable extends TrackingHeadersCallable {

    @Override
    public JsonElement getData(HttpURLConnection httpURLConnection) throws IOException {
        return this.getJson(httpURLConnection);
    }

    /**
     * Attaches the DAT from ConnectionSdk and a POP signature; in debug mode only whether the DAT
     * is null is logged. A null signature or any signing exception ends in ConnectionSdkException
     * with the url appended. The catch also rewraps the null-signature exception, so callers see
     * one exception type while the cause is logged.
     */
    public void addSecureHeaders(HttpURLConnection httpURLConnection) throws ProtocolException, ConnectionSdkException, Exception {
        String datString = ConnectionSdk.getDatString();

        if (ConnectionSdk.getDebug()) {
            // The DAT is a credential, so only its presence is logged
            CsdkLog.d(String.format("Dat : " + (datString == null ? "null" : "<redacted>"), 80));
        }

        httpURLConnection.setRequestProperty("X-Dat", datString);

        try {
            String signGetWithPopBase64 = ConnectionSdk.signGetWithPopBase64(httpURLConnection);
            if (signGetWithPopBase64 == null) {
                throw new ConnectionSdkException("Error trying to POP sign request." + url);
            }
            httpURLConnection.setRequestProperty("X-Authorization", signGetWithPopBase64);
        } catch (Exception e) {
            CsdkLog.e(e);
            throw new ConnectionSdkException("Error trying to POP sign request." + url);
        }
    }


    @Override
    public void prepare(HttpURLConnection httpURLConnection) throws ProtocolException, ConnectionSdkException, Exception {
        // Parent headers are set first, so the headers added below are applied after them.
        super.prepare(httpURLConnection);
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept", "application/json");
        httpURLConnection.setRequestProperty("x-tmo-client-version", ConnectionSdk.getApplicationVersionName());
        httpURLConnection.setRequestProperty("x-tmo-build-number", ConnectionSdk.getApplicationVersionCode());
        httpURLConnection.setRequestProperty("x-tmo-client-name", ConnectionSdk.getApplicationPackageId());
        httpURLConnection.setRequestProperty("x-tmo-oem", Build.MANUFACTURER);
        httpURLConnection.setRequestProperty("x-tmo-model", Build.MODEL);
        httpURLConnection.setRequestProperty("x-tmo-oem-id", Build.ID);
        httpURLConnection.setRequestProperty("x-tmo-device-os", "android");
        httpURLConnection.setRequestProperty("x-tmo-device-os-version", Build.VERSION.RELEASE);

            // Reads the shared counter and then increments it. After setLaunchId resets it, the
            // first post carries 0, the next 1, and so on.
            long sequenceNumber = ConnectionSdk.postCounter;
            ConnectionSdk.postCounter = sequenceNumber + 1;
            httpURLConnection.setRequestProperty("x-tmo-post-sequence-number", String.valueOf(sequenceNumber));

        httpURLConnection.setRequestProperty("x-tmo-ipv4", ConnectionSdkUtils.getIpv4AndIpv6("Ipv4"));
        httpURLConnection.setRequestProperty("x-tmo-ipv6", ConnectionSdkUtils.getIpv4AndIpv6("Ipv6"));

        // A cached advertising id is used when present; otherwise getAdvertisingId is called for
        // each request.
        String advertisingId = NetworkCallable.advertisingId;
        if (advertisingId != null) {
            httpURLConnection.setRequestProperty("x-tmo-advertising-id", advertisingId);
        } else {
            httpURLConnection.setRequestProperty("x-tmo-advertising-id", getAdvertisingId());
        }

        // Without keep-alive, the request asks the server to close the socket after this response.
        if (!keepAlive) {
            httpURLConnection.setRequestProperty("Connection", "Close");
        }
        this.addSecureHeaders(httpURLConnection);
    }
}
