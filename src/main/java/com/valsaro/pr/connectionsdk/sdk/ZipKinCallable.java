/*
 * Adds tracking headers to each request and reports it as a pair of Zipkin span events sent
 * through the EventCollector. prepare sets the headers, which also sets spanId, then posts a start
 * span built with "cs" annotations before the parent class prepares the connection. callSummary
 * reads the response code and posts the matching end span built with "cr" annotations, giving the
 * duration against the start time kept in startTime. Both spans share spanId and the static
 * parentSpanId, so the start event must be built before the end event on the same instance. Zipkin
 * timestamps are in microseconds, taken as System.currentTimeMillis() times 1000.
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanBinaryAnnotation;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEndpoint;
import com.valsaro.myaccount.consumer.clienttracingconsumer.pojos.ClientSpanEventData;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.eventcollector.EventCollector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.immutables.value.internal.$processor$.meta.d_2;

import logging.ExceptionLogger;

/**
 * Network callable that sets tracking headers on the HTTP connection and posts
 * Zipkin span events when a request starts and ends.
 *
 * @see TrackingHeadersCallable
 * @see NetworkCallable
 */
@Deprecated
public abstract class ZipKinCallable  extends NetworkCallable{


    /**
     * Microsecond timestamp of the start span, set in createStartRequestZipkinEvent; the end span
     * subtracts it to get the duration.
     */
    protected long startTime;
    public boolean postZipkinEvents = true;

    protected String spanId;
    /**
     * Static, so one parent id is shared by every instance and written into both spans.
     */
    protected static String parentSpanId;

    /**
     * Must run before createStartRequestZipkinEvent, because that method reads spanId.length() and
     * would fail if spanId were still null. The session-id header is added only when the auth
     * token is valid and a non-empty usn can be read from it.
     */
    public void addTrackingHeaders(HttpURLConnection conn) {
        spanId = ConnectionSdk.getTraceId();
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

    /**
     * Reads the response data from the connection.
     *
     * @param conn
     * @return
     * @throws IOException
     */
    @Override
    public abstract Object getData(final HttpURLConnection conn) throws IOException;

    @Override
    public void callSummary(HttpURLConnection conn) {


        // Stays -1 if getResponseCode throws, so the end span then reports -1001.
        int respCode = -1;
        try {

            d_2.T(conn);
            try {
                respCode = conn.getResponseCode();
                d_2.U(conn);
            } catch (final IOException e) {
                d_2.I(conn,e);
                // Rethrown so the outer catch posts the end span and logs the exception;
                // callSummary itself never throws it on.
                throw e;
            }

            if (isPostZipkinEvents()) {
                postZipkinEvent(createEndRequestZipkinEvent(conn.getURL().toString(), respCode));
            }
        } catch (Exception ex) {
            // A timeout always reports -1 even if a code was read; any other failure reports
            // whatever respCode holds at that point.
            if (ex instanceof SocketTimeoutException) {
                if (isPostZipkinEvents()) {
                    postZipkinEvent(createEndRequestZipkinEvent(conn.getURL().toString(), -1));
                }
            } else {
                if (isPostZipkinEvents()) {
                    postZipkinEvent(createEndRequestZipkinEvent(conn.getURL().toString(), respCode));
                }
            }
            ExceptionLogger.logException(ex);
        }
    }

    /**
     * Builds a single client-receive ("cr") annotation stamped in microseconds; the service name
     * passed in is the request URL.
     */
    public List<ClientSpanAnnotation> createReceiveAnnotations(String serviceName) {
        ArrayList<ClientSpanAnnotation> annotations = new ArrayList<>();
        annotations.add(new ClientSpanAnnotation()
                        .withTimestamp(System.currentTimeMillis() * 1000)
                        .withValue("cr")
                .withEndpoint(new ClientSpanEndpoint()
                                .withServiceName(serviceName)
                )
        );
        return annotations;
    }

    /**
     * Same as createReceiveAnnotations but with the client-send ("cs") value, used for the start
     * span.
     */
    public List<ClientSpanAnnotation> createSendAnnotations(String serviceName) {
        ArrayList<ClientSpanAnnotation> annotations = new ArrayList<>();
        annotations.add(new ClientSpanAnnotation()
                .withTimestamp(System.currentTimeMillis() * 1000)
                .withValue("cs")
                .withEndpoint(new ClientSpanEndpoint()
                                .withServiceName(serviceName)
                )
        );
        return annotations;
    }

    public ClientSideEvent createStartRequestZipkinEvent(String serviceName) {
        ClientSideEvent sideEvent = new ClientSideEvent();
        sideEvent.setTimestamp(new Date());
        sideEvent.setClientVersion(ConnectionSdk.getApplicationVersionName());
        sideEvent.setEventType("observability.zipkin.span");
        ClientSpanEventData spanData = new ClientSpanEventData();
        spanData.setName(getClass().getCanonicalName());
        spanData.setTraceId(ConnectionSdk.getTraceId());
        spanData.setParentId(parentSpanId);
        // Keeps the first 16 characters and stores them back into spanId. An id shorter than 16
        // characters is kept as it is.
        spanId = spanId.length() <= 16 ? spanId : spanId.substring(0, 16);
        spanData.setId(spanId);
        spanData.setAnnotations(createSendAnnotations(serviceName));
        // Milliseconds times 1000 gives microseconds; for example, 1,250 ms becomes 1,250,000.
        long timestamp = System.currentTimeMillis() * 1000;
        spanData.setTimestamp(timestamp);
        // Saved so the end span can compute its duration against this value.
        startTime = timestamp;
        sideEvent.setEventData(spanData);
        return sideEvent;
    }

    public ClientSideEvent createEndRequestZipkinEvent(String serviceName, int httpResponseCode) {
        return createEndRequestZipkinEvent(serviceName, httpResponseCode, null);
    }

    public ClientSideEvent createEndRequestZipkinEvent(String serviceName, int httpResponseCode, String errorString) {

        ClientSideEvent sideEvent = new ClientSideEvent();
        sideEvent.setTimestamp(new Date());
        sideEvent.setClientVersion(ConnectionSdk.getApplicationVersionName());
        sideEvent.setEventType("observability.zipkin.span");
        ClientSpanEventData spanData = new ClientSpanEventData();
        spanData.setName(getClass().getCanonicalName());
        spanData.setTraceId(ConnectionSdk.getTraceId());
        spanData.setParentId(parentSpanId);
        // Trims spanId the same way as the start span, so both spans carry the same id.
        spanId = spanId.length() <= 16 ? spanId : spanId.substring(0, 16);
        spanData.setId(spanId);
        long timestamp = System.currentTimeMillis() * 1000;
        spanData.setTimestamp(timestamp);
        // For example, a start of 5,000,000 and an end of 5,250,000 give 250,000 microseconds,
        // which is 250 ms.
        spanData.setDuration(timestamp - startTime);
        spanData.setAnnotations(createReceiveAnnotations(serviceName));

        ArrayList<ClientSpanBinaryAnnotation> binaryAnnotations = new ArrayList<>();
        // a response code of -1 is reported as -1001
        ClientSpanBinaryAnnotation httpAnnotation = new ClientSpanBinaryAnnotation()
                .withKey("http_response_code")
                .withValue(String.valueOf(httpResponseCode == -1 ? -1001 : httpResponseCode))
                .withEndpoint(new ClientSpanEndpoint()
                                .withServiceName(serviceName)
                );
        binaryAnnotations.add(httpAnnotation);


        // When an error string is given, it is added as an extra envelope_event_id binary
        // annotation.
        if (errorString != null) {
            binaryAnnotations.add(new ClientSpanBinaryAnnotation()
                    .withKey("envelope_event_id")
                    .withValue(errorString));


        }
        spanData.setBinaryAnnotations(binaryAnnotations);

        sideEvent.setEventData(spanData);
        return sideEvent;
    }

    @Override
    public void prepare(HttpURLConnection conn) throws ProtocolException, ConnectionSdkException, Exception {
        // The tracking headers and the start span come before super.prepare, so they are in place
        // before the parent class prepares the connection.
        addTrackingHeaders(conn);

        if (isPostZipkinEvents()) {
            postZipkinEvent(createStartRequestZipkinEvent(conn.getURL().toString()));

        }

        super.prepare(conn);
    }

    public long getStartTime() {
        return startTime;
    }


    public boolean isPostZipkinEvents() {
        return postZipkinEvents;
    }

    public void setPostZipkinEvents(boolean postZipkinEvents) {
        this.postZipkinEvents = postZipkinEvents;
    }

    /**
     * Looks up the event collector for the SDK's context on each call and hands the event to it.
     */
    public void postZipkinEvent(ClientSideEvent clientSideEvent) {
        EventCollector system = EventCollector.getEventCollector(ConnectionSdk.getContext());

        system.postEvent(clientSideEvent);
    }


}
