/*
 * Stand-in servers (not part of the app): a collector that accepts and keeps what is posted to it.
 * It stands for the Kafka vmlogs endpoint (KafkaLogsApiService, base URL = kafka_endpoint) and for
 * the metrics endpoint (MetricApiService, posted to metrics_endpoint itself). Every POST is
 * answered 201 {"status":"created"}; tests read the posted bodies back. A test may have it refuse
 * bearer tokens (setTokenCheck): those posts are answered 401.
 */
package com.valsaro.standin;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

public final class RecordingStandIn extends StandInServer {

    private volatile Predicate<String> tokenCheck = token -> true;

    public RecordingStandIn(String name, SSLContext tls) throws IOException {
        super(name, tls);
    }

    /** Which bearer tokens are taken from now on; a post with any other is answered 401. */
    public void setTokenCheck(Predicate<String> check) {
        this.tokenCheck = check;
    }

    /** The JSON bodies posted so far, oldest first. */
    public List<JsonElement> posted() {
        List<JsonElement> bodies = new ArrayList<>();
        for (Request r : requests()) if (r.method.equals("POST")) bodies.add(r.json());
        return bodies;
    }

    private boolean accepted(Request r) {
        String auth = r.header("Authorization");
        return tokenCheck.test(auth == null ? "" : auth.replaceFirst("^Bearer ", ""));
    }

    @Override
    protected Reply handle(Request r) {
        if (!r.method.equals("POST")) return null;
        if (!accepted(r)) return Reply.json(401, Map.of("status", "unauthorized"));
        r.json(); // a body that is not JSON fails here and is answered 500
        return Reply.json(201, Map.of("status", "created"));
    }
}
