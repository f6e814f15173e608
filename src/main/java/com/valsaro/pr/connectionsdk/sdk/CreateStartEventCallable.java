/*
 * Derives a span id from a transaction id and, when run, creates a start event for a named request
 * without returning a network response. A single "sr" send annotation is supplied for the span,
 * and no data is read from a connection.
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEndpoint;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CreateStartEventCallable extends ZipKinCallable{
    public final String requestName;

    public CreateStartEventCallable(String requestName, String transId){
        // Lowercasing and stripping hyphens turns "AB-CD" into "abcd"; a null transId makes this
        // throw NullPointerException.
        String trace = transId.toLowerCase().replace("-", "");
        // Span ids are at most 16 characters long
        trace = (trace.length() > 16) ? trace.substring(0, 16) : trace;
        spanId = trace;
        this.requestName = requestName;
    }

    @Override
    public NetworkResponse call() {
        createStartRequestZipkinEvent(requestName);
        // Set only after the start event is created, so later reads of parentSpanId see this
        // span's id; the null return leaves an IOManager job's networkResponse null.
        parentSpanId = spanId;
        return null;
    }

    @Override
    public List<ClientSpanAnnotation> createSendAnnotations(String clientServiceName){
        List<ClientSpanAnnotation> clientSpanAnnotations = new ArrayList<>();
        // The timestamp is milliseconds times 1000, so 1,700 ms becomes 1,700,000 µs.
        clientSpanAnnotations.add(new ClientSpanAnnotation()
                .withTimestamp(System.currentTimeMillis() * 1000) //Current time in microseconds
                .withValue("sr")
                .withEndpoint(new ClientSpanEndpoint().withServiceName(clientServiceName)));
        return clientSpanAnnotations;
    }

    @Override
    public Object getData(HttpURLConnection urlConnection){
        return null;
    }
}
