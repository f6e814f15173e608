/*
 * Stand-in servers (not part of the app): the mailbox that the VM service stand-in keeps in
 * memory: voicemails with their audio and flags, greetings, the voicemail PIN and the service
 * profile. It is seeded from a folder holding audio files and a mailbox.json that names, for each
 * voicemail, its file, sender and time (format in the README, "Stand-ins (stubs/)").
 */
package com.valsaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Mailbox {

    public static final String SEEN = "Seen";
    public static final String RECENT = "Recent";
    public static final String DELETED = "deleted";
    public static final String GREETING_ON = "CNS-Greeting-On";

    public static final String DEFAULT_MSISDN = "12065550100";

    /** One voicemail; deleted ones stay as tombstones so that a delta listing can report them. */
    public static final class Voicemail {
        public final String objectId;
        public final String from;
        public final Instant date;
        public final double duration;
        public final String contentType;
        public final String fileName;
        public final byte[] audio;
        public final Map<String, String> transcripts;
        public final Instant expires;
        public boolean seen;
        public boolean deleted;
        public Instant changed;
        /** Set by a transcript request: the language asked for, null until then. */
        public String transcriptLanguage;

        Voicemail(String objectId, String from, Instant date, double duration, String contentType,
                  String fileName, byte[] audio, Map<String, String> transcripts, Instant expires, boolean seen) {
            this.objectId = objectId;
            this.from = from;
            this.date = date;
            this.duration = duration;
            this.contentType = contentType;
            this.fileName = fileName;
            this.audio = audio;
            this.transcripts = transcripts;
            this.expires = expires;
            this.seen = seen;
            this.changed = date;
        }
    }

    public static final class Greeting {
        public final String objectId;
        public String title;
        public final String type;
        public final int duration;
        public final String contentType;
        public final String fileName;
        public final byte[] audio;
        public final Instant date;
        public boolean active;

        Greeting(String objectId, String title, String type, int duration, String contentType,
                 String fileName, byte[] audio, Instant date, boolean active) {
            this.objectId = objectId;
            this.title = title;
            this.type = type;
            this.duration = duration;
            this.contentType = contentType;
            this.fileName = fileName;
            this.audio = audio;
            this.date = date;
            this.active = active;
        }
    }

    public final String msisdn;
    public final int maxVoicemails;
    public final int maxGreetings;
    public final List<Voicemail> voicemails = new ArrayList<>();
    public final List<Greeting> greetings = new ArrayList<>();
    /** The service profile, kept under the wire names of the vmprofile object. */
    public final JsonObject profile = new JsonObject();
    public String pin;
    private int nextId = 1;

    private Mailbox(String msisdn, String pin, int maxVoicemails, int maxGreetings) {
        this.msisdn = msisdn;
        this.pin = pin;
        this.maxVoicemails = maxVoicemails;
        this.maxGreetings = maxGreetings;
    }

    /** An empty new mailbox for the given line. */
    public static Mailbox empty(String msisdn) {
        Mailbox mailbox = new Mailbox(digits(msisdn), null, 40, 10);
        mailbox.pin = temporaryPin(mailbox.msisdn);
        mailbox.defaultProfile(true, "en");
        return mailbox;
    }

    /** Reads folder/mailbox.json and the audio files it names. */
    public static Mailbox fromFolder(Path folder) throws IOException {
        Path index = folder.resolve("mailbox.json");
        JsonObject seed = JsonParser.parseString(Files.readString(index, StandardCharsets.UTF_8)).getAsJsonObject();
        String msisdn = digits(string(seed, "msisdn", DEFAULT_MSISDN));
        if (msisdn.isEmpty()) throw new IOException(index + ": msisdn holds no digits");
        Mailbox mailbox = new Mailbox(msisdn, null, integer(seed, "maxVoicemails", 40), integer(seed, "maxGreetings", 10));
        mailbox.pin = string(seed, "pin", temporaryPin(msisdn));
        mailbox.defaultProfile(bool(seed, "newUserTutorial", true), string(seed, "language", "en"));
        if (seed.has("email")) {
            JsonArray addresses = new JsonArray();
            addresses.add(seed.get("email").getAsString());
            mailbox.profile.add("emailaddresses", addresses);
        }
        for (JsonElement element : array(seed, "voicemails")) {
            JsonObject v = element.getAsJsonObject();
            String file = required(v, "file", index);
            Path audioPath = folder.resolve(file);
            Map<String, String> transcripts = new LinkedHashMap<>();
            JsonElement transcript = v.get("transcript");
            if (transcript != null && transcript.isJsonPrimitive()) {
                transcripts.put(mailbox.profile.get("language").getAsString(), transcript.getAsString());
            } else if (transcript != null && transcript.isJsonObject()) {
                transcript.getAsJsonObject().entrySet().forEach(e -> transcripts.put(e.getKey(), e.getValue().getAsString()));
            }
            Voicemail voicemail = new Voicemail(mailbox.newId("vm"), required(v, "from", index),
                    parseTime(required(v, "date", index)),
                    v.has("duration") ? v.get("duration").getAsDouble() : 0,
                    contentType(file), audioPath.getFileName().toString(), Files.readAllBytes(audioPath),
                    transcripts, v.has("expires") ? parseTime(v.get("expires").getAsString()) : null,
                    bool(v, "read", false));
            if (!transcripts.isEmpty()) voicemail.transcriptLanguage = transcripts.keySet().iterator().next();
            mailbox.voicemails.add(voicemail);
        }
        for (JsonElement element : array(seed, "greetings")) {
            JsonObject g = element.getAsJsonObject();
            String file = required(g, "file", index);
            Path audioPath = folder.resolve(file);
            mailbox.addGreeting(string(g, "title", "Greeting"), string(g, "type", "personal"),
                    integer(g, "duration", 0), contentType(file), audioPath.getFileName().toString(),
                    Files.readAllBytes(audioPath), bool(g, "active", false),
                    g.has("date") ? parseTime(g.get("date").getAsString()) : Instant.now());
        }
        return mailbox;
    }

    public synchronized Voicemail voicemail(String objectId) {
        for (Voicemail v : voicemails) if (v.objectId.equals(objectId)) return v;
        return null;
    }

    public synchronized Greeting greeting(String objectId) {
        for (Greeting g : greetings) if (g.objectId.equals(objectId)) return g;
        return null;
    }

    /** Voicemails not deleted, newest first. */
    public synchronized List<Voicemail> live() {
        List<Voicemail> list = new ArrayList<>();
        for (Voicemail v : voicemails) if (!v.deleted) list.add(v);
        list.sort((a, b) -> b.date.compareTo(a.date));
        return list;
    }

    /** Voicemails changed (new, flagged, transcribed or deleted) at or after the given time, newest first. */
    public synchronized List<Voicemail> changedSince(Instant since) {
        List<Voicemail> list = new ArrayList<>();
        for (Voicemail v : voicemails) if (!v.changed.isBefore(since)) list.add(v);
        list.sort((a, b) -> b.date.compareTo(a.date));
        return list;
    }

    /** Adds a voicemail as it arrives now (what a caller leaving a message does). */
    public synchronized Voicemail deliver(String from, String fileName, byte[] audio, double duration) {
        Instant now = Instant.now();
        Voicemail voicemail = new Voicemail(newId("vm"), from, now, duration, contentType(fileName), fileName,
                audio, new LinkedHashMap<>(), null, false);
        voicemails.add(voicemail);
        return voicemail;
    }

    public synchronized boolean setSeen(String objectId, boolean seen) {
        Voicemail v = voicemail(objectId);
        if (v == null || v.deleted) return false;
        v.seen = seen;
        v.changed = Instant.now();
        return true;
    }

    public synchronized boolean delete(String objectId) {
        Voicemail v = voicemail(objectId);
        if (v == null || v.deleted) return false;
        v.deleted = true;
        v.changed = Instant.now();
        return true;
    }

    public synchronized Greeting addGreeting(String title, String type, int duration, String contentType,
                                             String fileName, byte[] audio, boolean active, Instant date) {
        Greeting greeting = new Greeting(newId("gr"), title, type, duration, contentType, fileName, audio, date, false);
        greetings.add(greeting);
        if (active) activate(greeting.objectId);
        return greeting;
    }

    /** Only one greeting is played to callers, so activating one clears the flag on the others. */
    public synchronized boolean activate(String objectId) {
        Greeting target = greeting(objectId);
        if (target == null) return false;
        for (Greeting g : greetings) g.active = g == target;
        return true;
    }

    public synchronized boolean deactivate(String objectId) {
        Greeting target = greeting(objectId);
        if (target == null) return false;
        target.active = false;
        return true;
    }

    public synchronized boolean removeGreeting(String objectId) {
        return greetings.removeIf(g -> g.objectId.equals(objectId));
    }

    public synchronized long voicemailBytes() {
        long total = 0;
        for (Voicemail v : live()) total += v.audio.length;
        return total;
    }

    public synchronized long greetingBytes() {
        long total = 0;
        for (Greeting g : greetings) total += g.audio.length;
        return total;
    }

    private void defaultProfile(boolean newUserTutorial, String language) {
        profile.addProperty("id", Long.parseLong(msisdn.length() > 18 ? msisdn.substring(0, 18) : msisdn));
        profile.addProperty("blocked", false);
        profile.addProperty("classofservice", "100");
        profile.add("emailaddresses", new JsonArray());
        profile.addProperty("language", language);
        profile.addProperty("newusertutorial", newUserTutorial);
        profile.addProperty("vmtoemail", false);
        profile.addProperty("vmtosms", false);
        profile.addProperty("vvm", false);
        profile.addProperty("vmtotranscriptlanguage", language);
    }

    /**
     * Object ids are numbers, as the app takes them for notification ids (a push about a seen
     * voicemail cancels the notification by its id as a number); the prefix only names the kind.
     */
    private String newId(String prefix) {
        return String.format(Locale.ROOT, "%d%05d", prefix.equals("vm") ? 1 : 2, nextId++);
    }

    /** A new mailbox's PIN is the last four digits of its number, as the set-up expects. */
    static String temporaryPin(String msisdn) {
        return msisdn.length() <= 4 ? msisdn : msisdn.substring(msisdn.length() - 4);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String contentType(String fileName) {
        String lower = fileName.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".amr")) return "audio/amr";
        if (lower.endsWith(".awb") || lower.endsWith(".amr-wb")) return "audio/amr-wb";
        if (lower.endsWith(".mp3")) return "audio/mp3";
        if (lower.endsWith(".wav")) return "audio/wav";
        if (lower.endsWith(".ogg")) return "audio/ogg";
        if (lower.endsWith(".flac")) return "audio/flac";
        if (lower.endsWith(".mp4") || lower.endsWith(".m4a")) return "audio/mp4";
        if (lower.endsWith(".mpeg")) return "audio/mpeg";
        return "application/octet-stream";
    }

    /** ISO-8601 time with a zone ("2025-01-10T09:30:00Z", "2025-01-10T09:30:00-08:00"). */
    static Instant parseTime(String text) {
        return OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant();
    }

    static String formatTime(Instant instant) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(instant.atOffset(ZoneOffset.UTC).withNano(0));
    }

    private static String required(JsonObject o, String key, Path index) throws IOException {
        if (!o.has(key) || o.get(key).isJsonNull()) throw new IOException(index + ": an entry lacks \"" + key + "\"");
        return o.get(key).getAsString();
    }

    private static String string(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static int integer(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    private static boolean bool(JsonObject o, String key, boolean fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : fallback;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.get(key).getAsJsonArray() : new JsonArray();
    }
}
