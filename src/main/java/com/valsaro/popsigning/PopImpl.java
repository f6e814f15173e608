package com.valsaro.popsigning;

import android.net.Uri;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.f0_2;
import kotlin.text.u_2;

import errors.ExceptionFactory;

/**
 * Sign entry points for DELETE, GET, POST and PUT. Each passes a PopImpl$ task to y7.d_2.E and
 * casts the result to String.
 */
public final class PopImpl {

    public final PopRequestSigner signer;

    /**
     * The TTL is read from RunTimeVariables once, here. Later changes to that setting do not reach
     * this instance.
     */
    public PopImpl() {
        this.signer = new PopRequestSigner(RunTimeVariables.Companion.getInstance().getPopTokenTTL());
    }

    public PopImpl(final long popTokenTTL) {
        this.signer = new PopRequestSigner(popTokenTTL);
    }

    // Repeated request header values are joined with ", ".
    public static final LinkedHashMap collectHeaders(PopImpl popImpl, HttpURLConnection connection, boolean includeUri, boolean includeHttpMethod) {
        // Insertion order matters. http-method and uri go in first, then the request properties,
        // and the signer joins keys and values in this order.
        LinkedHashMap headers = new LinkedHashMap<>();
        if (includeUri) {
            // includeHttpMethod is only checked when includeUri is true. With includeUri false,
            // neither entry is added.
            putMethodAndUri(headers, includeHttpMethod ? connection.getRequestMethod() : null, connection.getURL().toString());
        }
        Map<String, List<String>> requestProperties = connection.getRequestProperties();
        for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
            String key = entry.getKey();
            for (String value : entry.getValue()) {
                String existing = (String) headers.get(key);
                // A null header name throws NullPointerException instead of being stored.
                Objects.requireNonNull(key);
                if (existing == null) {
                    Objects.requireNonNull(value);
                } else {
                    value = com.adobe.marketing.mobile.a.g(existing, ", ", value);
                }
                headers.put(key, value);
            }
        }
        return headers;
    }

    // Stores the request method and the part of the decoded URL after its authority.
    public static void putMethodAndUri(LinkedHashMap map, String httpMethod, String url) {
        try {
            if (httpMethod != null) {
                map.put("http-method", httpMethod);
            }
            if (url == null) {
                return;
            }
            URL parsedUrl;
            try {
                // The URL is percent-decoded before parsing, so the stored uri is the decoded
                // form. A URL that does not parse is logged, reported to ExceptionFactory, and
                // thrown as ILLEGAL_STATE.
                url = Uri.decode(url);
                parsedUrl = new URL(url);
            } catch (MalformedURLException e) {
                AsdkLog.e(e, "while trying to create URL object for %s", url);
                ExceptionFactory.INSTANCE.onError();
                throw ExceptionFactory.create(ExceptionCode.ILLEGAL_STATE, e.getMessage());
            }
            String authority = parsedUrl.getAuthority();
            Objects.requireNonNull(authority);
            int authorityIndex = u_2.x1(url, authority, 0, false, 6);
            String path = url.substring(authority.length() + authorityIndex);
            map.put("uri", path);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String signDeleteUrlWithPopWithBase64(String url, HashMap headers) {
        LinkedHashMap headersWithMethod = f0_2.V(headers);
        putMethodAndUri(headersWithMethod, "DELETE", url);
        AsdkLog.v("DELETE pop_sign url : " + url);
        AsdkLog.v("DELETE pop_sign headers : " + headersWithMethod);
        return (String) y7.d_2.E(new PopImpl$signDeleteWithPopWithBase64$2(this, headersWithMethod, null));
    }

    public final String signDeleteWithPopWithBase64(HashMap headers, String body) {
        LinkedHashMap headersWithMethod = f0_2.V(headers);
        // The body-only DELETE and PUT variants pass a null URL, so only http-method is added and
        // no uri entry is signed.
        putMethodAndUri(headersWithMethod, "DELETE", null);
        AsdkLog.v("DELETE pop_sign headers : " + headersWithMethod);
        AsdkLog.logV("DELETE pop_sign body", body);
        return (String) y7.d_2.E(new PopImpl$signDeleteWithPopWithBase64$1(this, headersWithMethod, body, null));
    }

    public final String signGetWithPopWithBase64(HttpURLConnection client) {
        return (String) y7.d_2.E(new PopImpl$signGetWithPopWithBase64$1(this, client, true, null));
    }

    public final String signPostWithPop(String body, Map headers) {
        AsdkLog.v("POST pop_sign headers : " + headers);
        AsdkLog.logV("POST pop_sign body : ", body);
        return (String) y7.d_2.E(new PopImpl$signPostWithPop$3(this, headers, body, null));
    }

    public final String signPostWithPopWithBase64(HttpURLConnection client, String body) {
        return (String) y7.d_2.E(new PopImpl$signPostWithPopWithBase64$1(this, client, true, body, null));
    }

    public final String signPutWithPopWithBase64(String body, HashMap headers) {
        LinkedHashMap headersWithMethod = f0_2.V(headers);
        putMethodAndUri(headersWithMethod, "PUT", null);
        AsdkLog.v("PUT pop_sign headers : " + headersWithMethod);
        AsdkLog.logV("PUT pop_sign body", body);
        return (String) y7.d_2.E(new PopImpl$signPutWithPopWithBase64$1(this, headersWithMethod, body, null));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
