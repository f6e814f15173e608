/*
 * Stand-in servers (not part of the app): the SES generic_devices service that sign-in calls
 * (SESApiService and the security SDK's GenericDevicesService; bodies may come gzipped). A plain
 * stand-in: it authenticates a device by IP, or by AKA with a challenge whose answer it does not
 * check (no SIM keys here), and answers getMSISDN with the mailbox's number,
 * manageService (provision, then service instance) with a SIT token valid for 48 hours, and
 * managePushToken by keeping the push token. Each request is a JSON array: the authentication
 * object first, then the operation; the answer is the app token object, then the operation's
 * answer, with the wire names of the app's models. Sign-in can be set to answer an SES error
 * code instead (refuseSignIn), as the service does when it turns a device away.
 */
package com.valsaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public final class SesStandIn extends StandInServer {

    public static final int SUCCESS = 1000;
    public static final int AKA_CHALLENGE = 1003;
    public static final int INVALID_REQ = 1004;

    private volatile String msisdn;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> appTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> akaTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> sitTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final String serviceInstanceId;
    private volatile int refusal;

    public SesStandIn(String msisdn, SSLContext tls) throws IOException {
        super("ses", tls);
        this.msisdn = Mailbox.digits(msisdn);
        this.serviceInstanceId = "vvm-" + this.msisdn;
    }

    /** True for a SIT token this server issued and still honours, raw or base64-encoded. */
    public boolean isValidSitToken(String token) {
        if (sitTokens.contains(token)) return true;
        try {
            return sitTokens.contains(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Forgets every SIT token issued so far, as when they expire on the server side. */
    public void expireSitTokens() {
        sitTokens.clear();
    }

    /** Answers each sign-in with this SES response code instead of success; 0 lets sign-in succeed again. */
    public void refuseSignIn(int responseCode) {
        this.refusal = responseCode;
    }

    /** Push tokens registered so far, by client id. */
    public Map<String, String> pushTokens() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(pushTokens));
    }

    @Override
    protected Reply handle(Request r) {
        if (!r.method.equals("POST") || !r.path.endsWith("generic_devices")) return null;
        JsonArray request = r.json().getAsJsonArray();
        if (request.size() == 0) return Reply.json(400, error("INVALID_REQUEST", "empty array"));
        JsonObject auth = request.get(0).getAsJsonObject();
        JsonObject operation = request.size() > 1 ? request.get(1).getAsJsonObject() : null;
        int authId = intOf(auth, "message-id");
        JsonArray answer = new JsonArray();

        String akaToken = null;
        if (auth.has("aka-challenge-rsp")) {
            // Full AKA, second round: the SIM's answer to the challenge. Without the SIM's keys it
            // is taken as given; the device gets a token for fast AKA next time.
            akaToken = newToken();
            akaTokens.add(akaToken);
        } else if (auth.has("aka-token")) {
            // Fast AKA: a token from an earlier full AKA; an unknown one gets a new challenge.
            if (!akaTokens.contains(auth.get("aka-token").getAsString())) {
                answer.add(challenge(authId));
                return Reply.ok(answer);
            }
            akaToken = auth.get("aka-token").getAsString();
        } else if (auth.has("imsi-eap")) {
            // Full AKA, first round: a challenge for the SIM.
            answer.add(challenge(authId));
            return Reply.ok(answer);
        }
        // IP authentication: the device is on the carrier's data network, which the host plays.

        String appToken = newToken();
        appTokens.add(appToken);
        JsonObject token = new JsonObject();
        token.addProperty("response-code", refusal != 0 ? refusal : SUCCESS);
        token.addProperty("message-id", authId);
        token.addProperty("app-token", appToken);
        if (akaToken != null) token.addProperty("aka-token", akaToken);
        answer.add(token);
        if (operation == null) return Reply.ok(answer);

        String method = operation.has("method") ? operation.get("method").getAsString() : "";
        int opId = intOf(operation, "message-id");
        JsonObject result = new JsonObject();
        switch (method) {
            case "getMSISDN":
                result.addProperty("response-code", SUCCESS);
                result.addProperty("message-id", opId);
                result.addProperty("service-fingerprint", fingerprint());
                result.addProperty("msisdn", msisdn);
                break;
            case "manageService":
                result.addProperty("response-code", SUCCESS);
                result.addProperty("message-id", opId);
                result.add("instance-token", sitToken());
                if (!operation.has("service-instance")) {
                    // Provision: tells the device which service instance to ask a token for.
                    JsonObject instance = new JsonObject();
                    instance.addProperty("service-name", serviceName(operation));
                    instance.addProperty("service-instance-id", serviceInstanceId);
                    instance.addProperty("msisdn", msisdn);
                    result.add("service-instance", instance);
                }
                break;
            case "managePushToken":
                pushTokens.put(operation.has("client-id") ? operation.get("client-id").getAsString() : "",
                        operation.has("push-token") ? operation.get("push-token").getAsString() : "");
                result.addProperty("response-code", SUCCESS);
                result.addProperty("message-id", opId);
                break;
            default:
                result.addProperty("response-code", INVALID_REQ);
                result.addProperty("message-id", opId);
                break;
        }
        answer.add(result);
        return Reply.ok(answer);
    }

    /** The line that the network sees the device on from now on (another SIM in the device). */
    public void setLine(String msisdn) {
        this.msisdn = Mailbox.digits(msisdn);
    }

    private JsonObject challenge(int messageId) {
        byte[] rand = new byte[34];
        random.nextBytes(rand);
        JsonObject challenge = new JsonObject();
        challenge.addProperty("response-code", AKA_CHALLENGE);
        challenge.addProperty("message-id", messageId);
        challenge.addProperty("aka-challenge", Base64.getEncoder().encodeToString(rand));
        return challenge;
    }

    private JsonObject sitToken() {
        String sit = newToken();
        sitTokens.add(sit);
        JsonObject token = new JsonObject();
        token.addProperty("expiration-time", Instant.now().plus(48, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        token.addProperty("service-instance-token", sit);
        return token;
    }

    private String fingerprint() {
        return Base64.getEncoder().encodeToString(("vvm:" + msisdn).getBytes(StandardCharsets.UTF_8));
    }

    private static String serviceName(JsonObject operation) {
        JsonElement item = operation.get("service-item");
        if (item != null && item.isJsonObject() && item.getAsJsonObject().has("service-name")) {
            return item.getAsJsonObject().get("service-name").getAsString();
        }
        return "vvm";
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0;
        }
    }
}
