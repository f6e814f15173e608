/*
 * Stand-in servers (not part of the app): the DAT token endpoints that the DAT SDK posts to (the
 * URLs that assets/environment.json names). A plain stand-in that issues tokens: a device
 * registration (path ending in "init") gets a server public key (DAT_PK); a network DAT request
 * (a body with oauthParams) gets {networkDat, transId}; any other post gets {Device_Details}.
 * Tokens are JWTs (HS256, signed with a key made at start) valid for one hour. The SDK's REM
 * reports (a path ending in "report", API_REM_PAYLOAD) are taken as the report service would take
 * them ({status, enabled: true}) and kept with the other requests.
 */
package com.valsaro.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

public final class DatStandIn extends StandInServer {

    private final byte[] signingKey = new byte[32];
    private final String serverPublicKey;
    private final List<String> issued = new CopyOnWriteArrayList<>();

    public DatStandIn(SSLContext tls) throws IOException {
        super("dat", tls);
        new SecureRandom().nextBytes(signingKey);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            serverPublicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The tokens issued so far, oldest first. */
    public List<String> issuedTokens() {
        return List.copyOf(issued);
    }

    @Override
    protected Reply handle(Request r) throws GeneralSecurityException {
        if (!r.method.equals("POST")) return null;
        JsonElement parsed = r.body.length == 0 ? new JsonObject() : r.json();
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (r.path.toLowerCase().endsWith("report")) {
            return Reply.ok(Map.of("status", "Ok", "enabled", true));
        }
        if (r.path.toLowerCase().endsWith("init")) {
            return Reply.ok(Map.of("DAT_PK", serverPublicKey));
        }
        if (body.has("oauthParams")) {
            String transId = body.has("transId") ? body.get("transId").getAsString() : UUID.randomUUID().toString();
            String subject = body.getAsJsonObject("oauthParams").has("clientId")
                    ? body.getAsJsonObject("oauthParams").get("clientId").getAsString() : "device";
            return Reply.ok(Map.of("networkDat", token(subject), "transId", transId));
        }
        return Reply.ok(Map.of("Device_Details", token("device")));
    }

    private String token(String subject) throws GeneralSecurityException {
        long now = Instant.now().getEpochSecond();
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", url());
        claims.addProperty("sub", subject);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        claims.addProperty("jti", UUID.randomUUID().toString());
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString(GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        String jwt = unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.US_ASCII)));
        issued.add(jwt);
        return jwt;
    }
}
