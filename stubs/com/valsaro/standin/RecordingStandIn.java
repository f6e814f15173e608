/*
 * Stand-in servers (not part of the app): a collector that accepts and keeps what is posted to it.
 * It stands for the Kafka vmlogs endpoint (KafkaLogsApiService, base URL = kafka_endpoint) and for
 * the metrics endpoint (MetricApiService, posted to metrics_endpoint itself). Every POST is
 * answered 201 {"status":"created"}; tests read the posted bodies back.
 */
package com.valsaro.standin;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class RecordingStandIn extends StandInServer {

    public RecordingStandIn(String name, SSLContext tls) throws IOException {
        super(name, tls);
    }

    /** The JSON bodies posted so far, oldest first. */
    public List<JsonElement> posted() {
        List<JsonElement> bodies = new ArrayList<>();
        for (Request r : requests()) if (r.method.equals("POST")) bodies.add(r.json());
        return bodies;
    }

    @Override
    protected Reply handle(Request r) {
        if (!r.method.equals("POST")) return null;
        r.json(); // a body that is not JSON fails here and is answered 500
        return Reply.json(201, Map.of("status", "created"));
    }
}
