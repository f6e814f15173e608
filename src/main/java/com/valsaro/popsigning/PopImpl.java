/*
 * Turns an outgoing HTTP request into a signed token string. Each sign method assembles an ordered
 * header map, lets putMethodAndUri add "http-method" and, when a URL is given, "uri", then passes
 * the map and any body to PopRequestSigner and waits on the returned Flow through firstToken. GET
 * and POST-with-base64 read the method, URL and request headers from an HttpURLConnection via
 * collectHeaders, while DELETE and PUT copy a caller's HashMap. Entry order matters because the
 * signer concatenates keys and values in map iteration order.
 */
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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper;

/**
 * Sign entry points for DELETE, GET, POST and PUT. Each blocks until the signer's token flow
 * yields its token.
 */
public final class PopImpl {

    public final PopRequestSigner signer;

    /**
     * The TTL is read from RunTimeVariables once, here; later changes to that setting do not reach
     * an existing instance.
     */
    public PopImpl() {
        this.signer = new PopRequestSigner(RunTimeVariables.getInstance().getPopTokenTTL());
    }

    public PopImpl(final long popTokenTTL) {
        this.signer = new PopRequestSigner(popTokenTTL);
    }

    // Repeated request header values are joined with ", ".
    public static final LinkedHashMap collectHeaders(PopImpl popImpl, HttpURLConnection connection, boolean includeUri, boolean includeHttpMethod) {
        LinkedHashMap headers = new LinkedHashMap<>();
        if (includeUri) {
            // With includeHttpMethod false, null is passed, so only the uri entry is stored;
            // method and uri go in before any request header, so they lead the signed order.
            putMethodAndUri(headers, includeHttpMethod ? connection.getRequestMethod() : null, connection.getURL().toString());
        }
        Map<String, List<String>> requestProperties = connection.getRequestProperties();
        for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
            String key = entry.getKey();
            for (String value : entry.getValue()) {
                String existing = (String) headers.get(key);
                Objects.requireNonNull(key);
                if (existing == null) {
                    Objects.requireNonNull(value);
                } else {
                    value = existing + ", " + value;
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
                // form. A URL that does not parse is logged, reported to ExceptionHelper, and
                // thrown as ILLEGAL_STATE.
                url = Uri.decode(url);
                parsedUrl = new URL(url);
            } catch (MalformedURLException e) {
                AsdkLog.e(e, "while trying to create URL object for %s", url);
                ExceptionHelper.getInstance();
                throw ExceptionHelper.getInstance().createException(ExceptionCode.ILLEGAL_STATE, e.getMessage());
            }
            // The uri is everything after the first occurrence of the authority: with authority
            // host:8080 and a decoded URL ending host:8080/a/b?q=1, the stored value is /a/b?q=1.
            // A null authority throws NullPointerException.
            String authority = parsedUrl.getAuthority();
            Objects.requireNonNull(authority);
            int authorityIndex = url.indexOf(authority);
            String path = url.substring(authority.length() + authorityIndex);
            map.put("uri", path);
        } catch (Throwable thrown) {
            // Every Throwable, including the ILLEGAL_STATE exception built above, propagates with
            // its original type.
            throw rethrow(thrown);
        }
    }

    public final String signDeleteUrlWithPopWithBase64(String url, HashMap headers) {
        // The caller's entries come first, in HashMap iteration order, and http-method and uri are
        // appended after them, so the key order differs from the GET path, where method and uri
        // lead.
        LinkedHashMap headersWithMethod = new LinkedHashMap(headers);
        putMethodAndUri(headersWithMethod, "DELETE", url);
        AsdkLog.v("DELETE pop_sign url : " + url);
        AsdkLog.v("DELETE pop_sign headers : " + headersWithMethod);
        return firstToken(signer.buildPopWithBase64(null, headersWithMethod));
    }

    public final String signDeleteWithPopWithBase64(HashMap headers, String body) {
        LinkedHashMap headersWithMethod = new LinkedHashMap(headers);
        // No URL is passed, so only http-method is added and the signed headers carry no uri
        // entry; PUT below does the same.
        putMethodAndUri(headersWithMethod, "DELETE", null);
        AsdkLog.v("DELETE pop_sign headers : " + headersWithMethod);
        AsdkLog.logV("DELETE pop_sign body", body);
        return firstToken(signer.buildPopWithBase64(body, headersWithMethod));
    }

    public final String signGetWithPopWithBase64(HttpURLConnection client) {
        return firstToken(signer.buildPopWithBase64(null, collectHeaders(this, client, true, true)));
    }

    public final String signPostWithPop(String body, Map headers) {
        AsdkLog.v("POST pop_sign headers : " + headers);
        AsdkLog.logV("POST pop_sign body : ", body);
        // Unlike the other variants, the map goes to the signer as given, with no method or uri
        // entries, and buildPostPop strips backslashes from the body and hashes with getHash
        // instead of getHashWithBase64.
        return firstToken(signer.buildPostPop(body, null, headers));
    }

    public final String signPostWithPopWithBase64(HttpURLConnection client, String body) {
        return firstToken(signer.buildPopWithBase64(body, collectHeaders(this, client, true, true)));
    }

    public final String signPutWithPopWithBase64(String body, HashMap headers) {
        LinkedHashMap headersWithMethod = new LinkedHashMap(headers);
        putMethodAndUri(headersWithMethod, "PUT", null);
        AsdkLog.v("PUT pop_sign headers : " + headersWithMethod);
        AsdkLog.logV("PUT pop_sign body", body);
        return firstToken(signer.buildPopWithBase64(body, headersWithMethod));
    }

    // Blocks until the token flow yields its first token.
    private static String firstToken(Flow<String> tokenFlow) {
        try {
            // runBlocking parks the calling thread until first returns, so a sign call on the
            // Android main thread stalls it for the whole token build; first fails if the flow
            // completes without emitting.
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(tokenFlow, continuation));
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the erased cast does nothing at
        // run time, so the original exception object propagates.
        throw (T) thrown;
    }
}
