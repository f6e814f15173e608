/*
 * Builds the signing payload for a request and returns a Flow that yields the token. Each builder
 * joins header names with ";" in map iteration order and concatenates header values with no
 * separator. It may then append the query or body under a matching ";query" or ";body" name, hash
 * the joined values with SHA-256, and wrap the names, hash and TTL in a PopPayload for DatPop. GET
 * and POST use getHash and generateJwt with the given key; the base64 builder uses
 * getHashWithBase64 and generateJwtBase64 with a null key.
 */
package com.valsaro.popsigning;

import android.net.Uri;
import android.util.Pair;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.security.PrivateKey;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

public final class PopRequestSigner
{
    public final long popTokenTtl;

    public PopRequestSigner(long popTokenTtl) {
        this.popTokenTtl = popTokenTtl;
    }

    // Appends the body to the signed headers; backslashes are stripped from the body unless hasHost is set.
    public static Pair<String, String> buildBodyPair(String headerKeys, String headerValues, boolean hasHost, String body) {
        // Example: keys a;b, values 12 and body x\y with hasHost false give a;b;body and 12xy;
        // with hasHost true the value is 12x\y. Empty keys give the name ;body with a leading
        // separator.
        String values = headerValues.concat(!hasHost ? body.replace("\\", "") : body);
        String keys = headerKeys.concat(";body");
        return new Pair<>(keys, values);
    }

    public static String joinHeaderKeys(Map headers) {
        StringBuilder joinToString$default = new StringBuilder();
        // i is 1 only before the first key, so no separator leads: keys a, b, c give a;b;c, and an
        // empty map gives an empty string.
        int i = 1;
        for (String element : (Set<String>) headers.keySet()) {
            if (i == 0) {
                joinToString$default.append(';');
            }
            joinToString$default.append(element);
            i = 0;
        }
        return joinToString$default.toString();
    }

    public static String joinHeaderValues(Map headers) {
        StringBuilder joinToString$default = new StringBuilder();
        for (Map.Entry element : (Set<Map.Entry>) headers.entrySet()) {
            // Values are cast to String, so a non-String value throws ClassCastException; values
            // {a=1, b=23} give 123.
            joinToString$default.append((String) element.getValue());
        }
        return joinToString$default.toString();
    }

    public final Flow<String> buildGetPop(String url, PrivateKey prk, Map headers) {
        try {
            String headerValues = "";
            String headerKeys;
            // A null map leaves both strings empty, so a query then yields the name ;query.
            if (headers != null) {
                headerKeys = joinHeaderKeys(headers);
            } else {
                headerKeys = "";
            }
            if (headers != null) {
                headerValues = joinHeaderValues(headers);
            }
            if (url != null) {
                // The query is kept percent-encoded, and without one the header strings pass
                // through unchanged; for a URL ending ?id=7 with headers {h=v}, keys become
                // h;query and values vid=7.
                String queryPart = Uri.parse(url).getEncodedQuery();
                Pair<String, String> info;
                if (queryPart != null) {
                    info = new Pair<>(headerKeys.concat(";query"), headerValues.concat(queryPart));
                } else {
                    info = null;
                }
                if (info == null) {
                    info = new Pair<>(headerKeys, headerValues);
                }
                AsdkLog.d("ehts : " + info.first);
                AsdkLog.d("md5Source : " + info.second);
                headerKeys = info.first;
                headerValues = info.second;
            }
            String hash = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, headerValues);
            PopPayload payload = new PopPayload(headerKeys, this.popTokenTtl, hash);
            Flow<String> bodyFlow = DatPop.getBody(payload);
            return DatPop.generateJwt(bodyFlow, prk, payload);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, propagates with its original type.
            throw rethrow(thrown);
        }
    }

    public final Flow<String> buildPostPop(String body, PrivateKey prk, Map headers) {
        try {
            String headerValues = "";
            String headerKeys;
            if (headers != null) {
                headerKeys = joinHeaderKeys(headers);
            } else {
                headerKeys = "";
            }
            if (headers != null) {
                headerValues = joinHeaderValues(headers);
            }
            if (body != null) {
                Pair<String, String> info = buildBodyPair(headerKeys, headerValues, false, body);
                headerKeys = info.first;
                headerValues = info.second;
            }
            String hash = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, headerValues);
            PopPayload payload = new PopPayload(headerKeys, this.popTokenTtl, hash);
            Flow<String> bodyFlow = DatPop.getBody(payload);
            return DatPop.generateJwt(bodyFlow, prk, payload);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Flow<String> buildPopWithBase64(String body, Map headers) {
        try {
            // This builder has no null check, unlike the other two, so a null map fails inside
            // joinHeaderKeys.
            String headerKeys = joinHeaderKeys(headers);
            String headerValues = joinHeaderValues(headers);
            if (body != null) {
                Pair<String, String> info = buildBodyPair(headerKeys, headerValues, true, body);
                headerKeys = info.first;
                headerValues = info.second;
            }
            AsdkLog.d("ehts : " + headerKeys);
            AsdkLog.d("md5Source : " + headerValues);
            String hashWithBase64 = ShieldSignature.getHashWithBase64(ShieldSignature.HashAlgorithm.SHA256, headerValues);
            PopPayload payload = new PopPayload(headerKeys, this.popTokenTtl, hashWithBase64);
            Flow<String> bodyFlow = DatPop.getBody(payload);
            return DatPop.generateJwtBase64(bodyFlow, null, payload);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
