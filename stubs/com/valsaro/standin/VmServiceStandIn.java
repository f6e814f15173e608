/*
 * Stand-in servers (not part of the app): the VM service that VMSvcAPI calls (base URL = the
 * Remote Config value vm_service_endpoint). It works on a Mailbox kept in memory: voicemail
 * listing with offset, count and delta date, one voicemail with its base64 audio, read/unread
 * flags, delete one and many, quota, PIN verify and update, profile get and update, greetings
 * (list, multipart upload, title, active flag, delete) and transcript requests. Requests need a
 * bearer token; when a token check is set (the SES stand-in's), only tokens it issued pass.
 */
package com.valsaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

public final class VmServiceStandIn extends StandInServer {

    /** The app's delta date form ("yyyy-MM-dd'T'HH:mm:ss'Z'"), read as UTC. */
    private static final DateTimeFormatter DELTA_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final Mailbox mailbox;
    private volatile Predicate<String> tokenCheck = token -> !token.isBlank();

    public VmServiceStandIn(Mailbox mailbox, SSLContext tls) throws IOException {
        super("vmsvc", tls);
        this.mailbox = mailbox;
    }

    public Mailbox mailbox() {
        return mailbox;
    }

    /** Which bearer tokens are accepted; a request with any other token gets 401. */
    public void setTokenCheck(Predicate<String> check) {
        this.tokenCheck = check;
    }

    @Override
    protected Reply handle(Request r) throws Exception {
        List<String> s = r.segments();
        if (r.method.equals("GET") && s.size() == 2 && s.get(0).equals("audio")) {
            // The payload URLs handed out in listings; the app fetches them without headers.
            Mailbox.Voicemail v = mailbox.voicemail(s.get(1));
            return v == null || v.deleted ? null : Reply.bytes(200, v.contentType, v.audio);
        }
        if (r.method.equals("GET") && s.size() == 2 && s.get(0).equals("greeting-audio")) {
            Mailbox.Greeting g = mailbox.greeting(s.get(1));
            return g == null ? null : Reply.bytes(200, g.contentType, g.audio);
        }
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokenCheck.test(auth.substring(7).trim())) {
            return Reply.json(401, error("UNAUTHORIZED", "missing or unknown token"));
        }
        String route = r.method + " " + String.join("/", s);
        switch (route) {
            case "GET voicemails": return listVoicemails(r);
            case "GET voicemail": return oneVoicemail(r);
            case "GET voicemail/quota": return Reply.ok(Map.of("quota", voicemailQuota()));
            case "PUT voicemail/flag": return setFlags(r, true, false);
            case "PUT voicemails/flag": return setFlags(r, true, true);
            case "DELETE voicemails/flag": return setFlags(r, false, true);
            case "DELETE voicemail/flag": return clearFlag(r);
            case "DELETE voicemails": return deleteMany(r);
            case "PUT voicemail/transcript": return transcript(r);
            case "PUT pin/verify": return verifyPin(r);
            case "POST pin/update": return updatePin(r);
            case "GET vmprofile": return getProfile();
            case "POST vmprofile": return updateProfile(r);
            case "GET greeting": return listGreetings(r, null);
            case "GET getGreeting": return listGreetings(r, r.query("resourceurl"));
            case "GET greeting/quota": return Reply.ok(Map.of("quota", greetingQuota()));
            case "POST greeting": return uploadGreeting(r);
            case "PUT greeting/title": return renameGreeting(r);
            case "PUT greeting/flag": return greetingFlag(r);
            case "DELETE greeting/flag": return clearGreetingFlag(r);
            default: break;
        }
        if (r.method.equals("DELETE") && s.size() == 2 && s.get(0).equals("voicemail")) {
            return mailbox.delete(s.get(1)) ? Reply.empty(200) : Reply.json(404, error("NOT_FOUND", s.get(1)));
        }
        if (r.method.equals("DELETE") && s.size() == 2 && s.get(0).equals("greeting")) {
            return mailbox.removeGreeting(s.get(1)) ? Reply.empty(200) : Reply.json(404, error("NOT_FOUND", s.get(1)));
        }
        return null;
    }

    private Reply listVoicemails(Request r) {
        int offset = intQuery(r, "offset", 0);
        int count = intQuery(r, "count", 100);
        String delta = r.query("deltaSyncFromDate");
        List<Mailbox.Voicemail> all;
        if (delta != null) {
            Instant since;
            try {
                since = LocalDateTime.parse(delta, DELTA_DATE).toInstant(ZoneOffset.UTC);
            } catch (DateTimeParseException e) {
                return Reply.json(400, error("INVALID_DATE", delta));
            }
            all = mailbox.changedSince(since);
        } else {
            all = mailbox.live();
        }
        boolean payload = "true".equalsIgnoreCase(r.header("providePayload"));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) {
            list.add(voicemailBody(all.get(i), payload));
        }
        JsonObject body = new JsonObject();
        body.add("voicemails", list);
        body.add("quota", GSON.toJsonTree(voicemailQuota()));
        return Reply.ok(body);
    }

    private Reply oneVoicemail(Request r) {
        Mailbox.Voicemail v = mailbox.voicemail(r.query("resourceurl"));
        if (v == null || v.deleted) return Reply.json(404, error("NOT_FOUND", r.query("resourceurl")));
        JsonArray list = new JsonArray();
        list.add(voicemailBody(v, true));
        JsonObject body = new JsonObject();
        body.add("voicemails", list);
        return Reply.ok(body);
    }

    private JsonObject voicemailBody(Mailbox.Voicemail v, boolean payload) {
        JsonObject body = new JsonObject();
        body.addProperty("objectid", v.objectId);
        body.addProperty("date", Mailbox.formatTime(v.date));
        body.addProperty("duration", v.duration);
        if (v.expires != null) body.addProperty("expirydate", Mailbox.formatTime(v.expires));
        body.addProperty("flag", v.deleted ? Mailbox.DELETED : v.seen ? Mailbox.SEEN : Mailbox.RECENT);
        body.addProperty("returnnumber", v.from);
        JsonObject audio = new JsonObject();
        audio.addProperty("audiopayloadurl", url() + "/audio/" + v.objectId);
        if (payload) audio.addProperty("audiopayload", Base64.getEncoder().encodeToString(v.audio));
        audio.addProperty("content-disposition", "attachment; filename=\"" + v.fileName + "\"");
        audio.addProperty("content-transfer-encoding", "base64");
        audio.addProperty("contentType", v.contentType);
        body.add("objectaudio", audio);
        if (v.transcriptLanguage != null) {
            String text = v.transcripts.get(v.transcriptLanguage);
            JsonObject transcription = new JsonObject();
            transcription.addProperty("transcriptionresult", text != null ? "success" : "failed");
            transcription.addProperty("transcriptionstate", text != null ? "completed" : "failed");
            if (text != null) transcription.addProperty("transcriptiontext", text);
            body.add("transcription", transcription);
        }
        return body;
    }

    private Map<String, Object> voicemailQuota() {
        Map<String, Object> quota = new LinkedHashMap<>();
        quota.put("maxnumberofallowedobjects", mailbox.maxVoicemails);
        quota.put("currentobjectcount", mailbox.live().size());
        quota.put("maxallowedstorage", 50 * 1024 * 1024);
        quota.put("utilizedstorage", mailbox.voicemailBytes());
        return quota;
    }

    private Map<String, Object> greetingQuota() {
        Map<String, Object> quota = new LinkedHashMap<>();
        quota.put("maxnumberofallowedobjects", mailbox.maxGreetings);
        quota.put("currentobjectcount", mailbox.greetings.size());
        quota.put("maxallowedstorage", 10 * 1024 * 1024);
        quota.put("utilizedstorage", mailbox.greetingBytes());
        return quota;
    }

    /**
     * Body {"voicemails":[{"flag","objectId"}]}. Only the Seen flag is kept per voicemail; the
     * one-voicemail form answers the ids it could not change as errors, the batch form the ids it
     * changed.
     */
    private Reply setFlags(Request r, boolean set, boolean batch) {
        JsonArray items = r.json().getAsJsonObject().getAsJsonArray("voicemails");
        List<Map<String, String>> done = new ArrayList<>();
        List<Map<String, Object>> errors = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("objectId").getAsString();
            String flag = item.get("flag").getAsString();
            boolean ok = flag.equalsIgnoreCase(Mailbox.SEEN) ? mailbox.setSeen(id, set)
                    : flag.equalsIgnoreCase(Mailbox.DELETED) && set ? mailbox.delete(id)
                    : flag.equalsIgnoreCase(Mailbox.RECENT) ? mailbox.setSeen(id, !set)
                    : false;
            if (ok) {
                done.add(Map.of("objectId", id));
            } else {
                errors.add(error("FLAG_NOT_CHANGED", id + " " + flag));
            }
        }
        if (batch) return Reply.ok(Map.of("voicemails", done));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : errors) list.addAll((List<?>) e.get("errors"));
        return errors.isEmpty() ? Reply.ok(new JsonObject()) : Reply.json(400, Map.of("errors", list));
    }

    private Reply clearFlag(Request r) {
        String id = r.query("objectid");
        String flag = r.query("flag");
        if (id == null || flag == null) return Reply.json(400, error("INVALID_REQUEST", "objectid and flag"));
        boolean ok = flag.equalsIgnoreCase(Mailbox.SEEN) && mailbox.setSeen(id, false);
        return ok ? Reply.empty(200) : Reply.json(404, error("NOT_FOUND", id));
    }

    private Reply deleteMany(Request r) {
        JsonArray items = r.json().getAsJsonObject().getAsJsonArray("voicemails");
        List<Map<String, String>> deleted = new ArrayList<>();
        for (JsonElement element : items) {
            String id = element.getAsJsonObject().get("objectId").getAsString();
            if (mailbox.delete(id)) deleted.add(Map.of("objectId", id));
        }
        return Reply.ok(Map.of("voicemails", deleted));
    }

    /**
     * Body {"language","objectid"}. The transcript in that language is what the mailbox holds for
     * the voicemail; without one the transcription is reported failed.
     */
    private Reply transcript(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        Mailbox.Voicemail v = mailbox.voicemail(body.get("objectid").getAsString());
        if (v == null || v.deleted) return Reply.json(404, error("NOT_FOUND", body.get("objectid").getAsString()));
        synchronized (mailbox) {
            v.transcriptLanguage = body.get("language").getAsString();
            v.changed = Instant.now();
        }
        return Reply.empty(200);
    }

    private Reply verifyPin(Request r) {
        String pin = r.json().getAsJsonObject().get("currentvmpin").getAsString();
        synchronized (mailbox) {
            return Reply.ok(Map.of("verified", pin.equals(mailbox.pin)));
        }
    }

    /** Body {"oldvmpin","newvmpin"}; the old PIN must match, the new one be 4 to 9 digits. */
    private Reply updatePin(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String oldPin = body.get("oldvmpin").getAsString();
        String newPin = body.get("newvmpin").getAsString();
        synchronized (mailbox) {
            if (!oldPin.equals(mailbox.pin)) return Reply.json(400, error("INVALID_PIN", "old PIN does not match"));
            if (!newPin.matches("[0-9]{4,9}")) return Reply.json(400, error("INVALID_NEW_PIN", "PIN must be 4 to 9 digits"));
            mailbox.pin = newPin;
        }
        return Reply.empty(200);
    }

    private Reply getProfile() {
        JsonObject body = new JsonObject();
        synchronized (mailbox) {
            body.add("vmprofile", mailbox.profile.deepCopy());
        }
        return Reply.ok(body);
    }

    /** Fields present and not null in the body replace the stored ones. */
    private Reply updateProfile(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        synchronized (mailbox) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getValue().isJsonNull() && !e.getKey().equals("id")) mailbox.profile.add(e.getKey(), e.getValue());
            }
        }
        return Reply.empty(200);
    }

    private Reply listGreetings(Request r, String onlyId) {
        boolean payload = onlyId != null || "true".equalsIgnoreCase(r.header("providePayload"));
        List<Mailbox.Greeting> all = new ArrayList<>();
        synchronized (mailbox) {
            for (Mailbox.Greeting g : mailbox.greetings) if (onlyId == null || g.objectId.equals(onlyId)) all.add(g);
        }
        if (onlyId != null && all.isEmpty()) return Reply.json(404, error("NOT_FOUND", onlyId));
        int offset = r.query("offset") != null ? intQuery(r, "offset", 0) : 0;
        int count = r.query("count") != null ? intQuery(r, "count", 100) : all.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) {
            Mailbox.Greeting g = all.get(i);
            JsonObject body = new JsonObject();
            body.addProperty("objectid", g.objectId);
            body.addProperty("date", Mailbox.formatTime(g.date));
            body.addProperty("duration", g.duration);
            if (g.active) body.addProperty("flag", Mailbox.GREETING_ON);
            JsonObject audio = new JsonObject();
            audio.addProperty("audiopayloadurl", url() + "/greeting-audio/" + g.objectId);
            if (payload) audio.addProperty("audiopayload", Base64.getEncoder().encodeToString(g.audio));
            audio.addProperty("content-disposition", "attachment; filename=\"" + g.fileName + "\"");
            audio.addProperty("content-transfer-encoding", "base64");
            audio.addProperty("contentType", g.contentType);
            body.add("objectaudio", audio);
            body.addProperty("title", g.title);
            body.addProperty("type", g.type);
            list.add(body);
        }
        JsonObject body = new JsonObject();
        body.add("greetings", list);
        return Reply.ok(body);
    }

    /** Multipart parts: title, type, duration, flags, message-id, mime-version, voicemailgreeting (the audio). */
    private Reply uploadGreeting(Request r) throws IOException {
        Map<String, Multipart.Part> parts = Multipart.parse(r.header("Content-Type"), r.body);
        Multipart.Part audio = parts.get("voicemailgreeting");
        if (audio == null || audio.body.length == 0) return Reply.json(400, error("INVALID_REQUEST", "no voicemailgreeting part"));
        synchronized (mailbox) {
            if (mailbox.greetings.size() >= mailbox.maxGreetings) return Reply.json(403, error("QUOTA_EXCEEDED", "greeting quota reached"));
            String fileName = audio.fileName != null ? audio.fileName : "greeting.amr";
            String contentType = audio.contentType != null ? audio.contentType : Mailbox.contentType(fileName);
            int duration;
            try {
                duration = Integer.parseInt(Multipart.text(parts, "duration", "0").trim());
            } catch (NumberFormatException e) {
                duration = 0;
            }
            Mailbox.Greeting g = mailbox.addGreeting(Multipart.text(parts, "title", "Greeting"),
                    Multipart.text(parts, "type", "personal"), duration, contentType, fileName, audio.body,
                    Mailbox.GREETING_ON.equalsIgnoreCase(Multipart.text(parts, "flags", "")), Instant.now());
            return Reply.ok(Map.of("objectid", g.objectId));
        }
    }

    private Reply renameGreeting(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String id = body.get("objectid").getAsString();
        synchronized (mailbox) {
            Mailbox.Greeting g = mailbox.greeting(id);
            if (g == null) return Reply.json(404, error("NOT_FOUND", id));
            g.title = body.get("title").getAsString();
        }
        return Reply.ok(Map.of("objectid", id));
    }

    private Reply greetingFlag(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String id = body.get("objectId").getAsString();
        String flag = body.get("flag").getAsString();
        if (!flag.equalsIgnoreCase(Mailbox.GREETING_ON)) return Reply.json(400, error("INVALID_FLAG", flag));
        return mailbox.activate(id) ? Reply.empty(200) : Reply.json(404, error("NOT_FOUND", id));
    }

    private Reply clearGreetingFlag(Request r) {
        String id = r.query("objectid");
        String flag = r.query("flag");
        if (id == null || flag == null || !flag.equalsIgnoreCase(Mailbox.GREETING_ON)) {
            return Reply.json(400, error("INVALID_REQUEST", "objectid and flag"));
        }
        return mailbox.deactivate(id) ? Reply.empty(200) : Reply.json(404, error("NOT_FOUND", id));
    }

    private static int intQuery(Request r, String name, int fallback) {
        try {
            String value = r.query(name);
            return value == null ? fallback : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The small part of multipart/form-data that greeting uploads use. */
    static final class Multipart {
        static final class Part {
            String fileName;
            String contentType;
            byte[] body;
        }

        static String text(Map<String, Part> parts, String name, String fallback) {
            Part part = parts.get(name);
            return part == null ? fallback : new String(part.body, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(String contentType, byte[] body) throws IOException {
            Map<String, Part> parts = new LinkedHashMap<>();
            if (contentType == null || !contentType.contains("boundary=")) throw new IOException("not multipart");
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                // Skips exactly two bytes as the line break after a delimiter, whereas RFC 2046
                // also allows spaces or tabs before that CRLF; this stub does not skip them, so
                // they end up at the start of the part's header text.
                start += 2; // CRLF after the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headerEnd < 0 || next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                String name = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the next delimiter
                part.body = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                if (name != null) parts.put(name, part);
                pos = next;
            }
            return parts;
        }

        /**
         * Finds a value only when it is quoted and follows "; " with exactly one space. MIME
         * parameter syntax also allows an unquoted token and optional whitespace around ";", and
         * this stub gives null in those cases, so a part named that way is not put into the parsed
         * map.
         */
        private static String attribute(String line, String key) {
            String marker = key + "=\"";
            int i = line.indexOf("; " + marker);
            if (i < 0) return null;
            int start = i + 2 + marker.length();
            int end = line.indexOf('"', start);
            return end < 0 ? null : line.substring(start, end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
