/*
 * Sends a push-update POST. The body's slashes are escaped, and the token and authorization go
 * into headers. An x-authorization value is computed by blocking on a coroutine that is given
 * those headers and the escaped body. The request then goes out with two retries.
 */
package com.valsaro.datsdk.internal.updatepushinfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.networkhandler.operations.NetworkCallable;

import java.util.HashMap;

import concurrency.CoroutineUtils;

import kotlin.text.t_2;

import okhttp3.k0_2;

public abstract class UpdatePushRequest {

    public static k0_2 sendUpdatePush(String datToken, String postBody, String url, String authorization) throws ASDKException {

        // every "/" in the body is escaped as "\/"
        String escapedBody = t_2.l1(postBody, "/", false, "\\/");
        HashMap headers = new HashMap();
        headers.put("Accept", "application/json");
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("x-originator", datToken);
        headers.put("authorization", authorization);
        // Blocks the calling thread until popString is ready. At that moment the map does not yet
        // hold x-authorization, so that header is never part of its input.
        String popString = CoroutineUtils.runBlocking(new UpdatePushServiceProvider$buildHeaders$popString$1(headers, escapedBody, null));
        headers.put("x-authorization", popString);
        // The payload sent is escapedBody, the same string handed to the x-authorization step
        // above; sending postBody here would make the two differ.
        return (k0_2) new NetworkCallable<>().applyHeaders(headers)
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyPayload(escapedBody)
                .applyNumberOfRetries(2)
                .call();
    }
}
