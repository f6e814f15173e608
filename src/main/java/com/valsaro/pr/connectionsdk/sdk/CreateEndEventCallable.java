/*
 * Deprecated Zipkin callable that emits the end event of a span for a trace id, with a status and
 * a code. Its span id is derived from the trace id, and call sends the end event instead of
 * returning a network response.
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEndpoint;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CreateEndEventCallable extends ZipKinCallable {

    public final String status;
    public final int code;

    /**
     * traceId must be non-null. It is lowercased, stripped of hyphens and cut to 16 characters, so
     * ABCD-1234-EF56-7890-XYZ gives abcd1234ef567890; shorter ids are kept whole.
     */
    public CreateEndEventCallable(String status, int code, String traceId, long startTime) {
        // Generate our span id string
        traceId = traceId.toLowerCase().replace("-", "");
        if( traceId.length() > 16 ) {
            traceId = traceId.substring(0, 16);
        }
        this.spanId = traceId;
        this.status = status;
        this.code = code;
        this.startTime = startTime;
    }

    @Override
    public List<ClientSpanAnnotation> createReceiveAnnotations(String url) {

        ArrayList<ClientSpanAnnotation> array = new ArrayList<>();

        // Timestamp in microseconds, "ss" marks the server send event
        array.add(new ClientSpanAnnotation()
                .withTimestamp(Long.valueOf(System.currentTimeMillis() * 1000L))
                .withValue("ss")
                .withEndpoint(new ClientSpanEndpoint()
                        .withServiceName(url)));

        return array;

    }

    @Override
    public NetworkResponse call() {
        // Clears the static parent span id shared by ZipKinCallable before emitting the end event;
        // the method returns null.
        ZipKinCallable.parentSpanId = null;
        this.createEndRequestZipkinEvent(status, code);
        return null;
    }

    @Override
    public Object getData(HttpURLConnection httpURLConnection) {
        return null;
    }
}
