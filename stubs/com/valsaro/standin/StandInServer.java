/*
 * Stand-in servers (not part of the app): the base of the small HTTP(S) servers that the start and
 * the tests run on this machine in place of the servers the app calls. Each one listens on
 * 127.0.0.1 at a port the system picks, speaks HTTPS when it is given a TLS context (plain HTTP
 * otherwise), reads gzipped request bodies as the app sends them, and keeps every request it
 * received so that tests can read what the app sent.
 */
package com.valsaro.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

public abstract class StandInServer implements Closeable {

    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final String name;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean unreachable;
    private volatile java.util.function.Predicate<Request> unavailable = request -> false;

    protected StandInServer(String name, SSLContext tls) throws IOException {
        this.name = name;
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (tls != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-" + name);
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** scheme://127.0.0.1:port, without a trailing slash. */
    public String url() {
        String scheme = server instanceof HttpsServer ? "https" : "http";
        return scheme + "://127.0.0.1:" + server.getAddress().getPort();
    }

    public String name() {
        return name;
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * While set, the link to this server is broken: a request is read and kept, and the connection
     * is then dropped without an answer (what a phone sees when its network goes away during a
     * request). Only tests set it.
     */
    public void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    /**
     * While set, the requests that [which] picks are answered 503 (the service is down for them).
     * Only tests set it.
     */
    public void setUnavailable(java.util.function.Predicate<Request> which) {
        this.unavailable = which;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    protected abstract Reply handle(Request request) throws Exception;

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            requests.add(request);
            if (unreachable) {
                exchange.close();
                return;
            }
            reply = unavailable.test(request) ? Reply.json(503, error("SERVICE_UNAVAILABLE", "try later")) : handle(request);
        } catch (Exception e) {
            reply = Reply.json(500, error("SERVER_ERROR", String.valueOf(e)));
        }
        if (reply == null) {
            reply = Reply.json(404, error("NOT_FOUND", "no such resource"));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The error list that the app's models read ({"errors":[{reasonCode, systemMessage, userMessage}]}). */
    protected static Map<String, Object> error(String reasonCode, String message) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("reasonCode", reasonCode);
        item.put("systemMessage", message);
        item.put("userMessage", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errors", Collections.singletonList(item));
        return body;
    }

    /** One received request, body already un-gzipped. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            path = exchange.getRequestURI().getRawPath();
            query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> h = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
            headers = Collections.unmodifiableMap(h);
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            body = gunzipIfNeeded(raw);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return JsonParser.parseString(text());
        }

        /** The path split on "/", empty parts dropped, each part URL-decoded. */
        public List<String> segments() {
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/")) {
                if (!part.isEmpty()) parts.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
            return parts;
        }

        @Override
        public String toString() {
            return method + " " + path + (body.length > 0 ? " " + text() : "");
        }

        private static Map<String, List<String>> parseQuery(String raw) {
            Map<String, List<String>> result = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return result;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return result;
        }

        /**
         * The app gzips some bodies without saying so in Content-Encoding, so the gzip magic bytes
         * decide.
         */
        private static byte[] gunzipIfNeeded(byte[] raw) throws IOException {
            if (raw.length < 2 || (raw[0] & 0xff) != 0x1f || (raw[1] & 0xff) != 0x8b) return raw;
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(raw));
                 ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                in.transferTo(out);
                return out.toByteArray();
            }
        }
    }

    /** What a handler answers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object body) {
            String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
            return new Reply(status, "application/json", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply ok(Object body) {
            return json(200, body);
        }

        public static Reply empty(int status) {
            return new Reply(status, null, null);
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
