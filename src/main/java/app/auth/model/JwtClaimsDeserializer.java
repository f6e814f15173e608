/*
 * Turns a Gson JSON object into a JwtClaims value. It reads the claims iss, sub, exp, nbf, iat,
 * jti and aud into typed fields, and it also copies every member, read above or not, into a map of
 * GsonHolder wrappers. Any input that is not a JSON object, including JSON null, ends in a
 * DecodeException. The hook is method a, which receives the element, the target type and a context
 * that it only null-checks.
 */
package app.auth.model;

import androidx.work.impl.model.f_2;
import app.filelog.RequestHelper;
import app.telemetry.bridge.TaggedWrapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.valsaro.datsdk.jwt.decoder.DecodeException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class JwtClaimsDeserializer implements JsonDeserializer {
    @Override
    public final Object a(JsonElement json, Type type, TaggedWrapper context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isJsonNull = json instanceof JsonNull;
        // Only JSON objects pass this test; arrays, primitives and null fall through to the
        // DecodeException at the end.
        if (!isJsonNull && (json instanceof JsonObject)) {
            JsonObject jsonObject = json.getAsJsonObject();
            String jwtId = null;
            String issuer;
            // A missing claim leaves its field null. Claims that are present are converted through
            // f_2.P0.
            if (jsonObject.has("iss")) {
                JsonElement issuerElement = jsonObject.get("iss");
                Intrinsics.checkNotNullExpressionValue(issuerElement, "get(...)");
                issuer = f_2.P0(issuerElement);
            } else {
                issuer = null;
            }
            String subject;
            if (jsonObject.has("sub")) {
                JsonElement subjectElement = jsonObject.get("sub");
                Intrinsics.checkNotNullExpressionValue(subjectElement, "get(...)");
                subject = f_2.P0(subjectElement);
            } else {
                subject = null;
            }
            // These claims are counted in seconds, while Date wants milliseconds; for example, exp
            // = 90 gives new Date(90000). getAsLong fails if the member is not numeric.
            Date expiresAt = jsonObject.has("exp") ? new Date(jsonObject.get("exp").getAsLong() * 1000) : null;
            Date notBefore = jsonObject.has("nbf") ? new Date(jsonObject.get("nbf").getAsLong() * 1000) : null;
            Date issuedAt = jsonObject.has("iat") ? new Date(jsonObject.get("iat").getAsLong() * 1000) : null;
            if (jsonObject.has("jti")) {
                JsonElement jwtIdElement = jsonObject.get("jti");
                Intrinsics.checkNotNullExpressionValue(jwtIdElement, "get(...)");
                jwtId = f_2.P0(jwtIdElement);
            }
            // An absent aud yields an empty list, not null.
            List audience = EmptyList.INSTANCE;
            if (jsonObject.has("aud")) {
                JsonElement audienceElement = jsonObject.get("aud");
                boolean isArray = audienceElement instanceof JsonArray;
                // An array aud keeps element order, converting each entry through f_2.P0. Any
                // other aud value is converted once and passed to RequestHelper.listOf.
                if (isArray) {
                    if (!isArray) {
                        throw new IllegalStateException("Not a JSON Array: " + audienceElement);
                    }
                    JsonArray audienceArray = (JsonArray) audienceElement;
                    // The list is sized up front to the element count.
                    ArrayList audienceList = new ArrayList(audienceArray.elements.size());
                    int size = audienceArray.elements.size();
                    for (int i = 0; i < size; i++) {
                        JsonElement element = audienceArray.get(i);
                        Intrinsics.checkNotNullExpressionValue(element, "get(...)");
                        audienceList.add(f_2.P0(element));
                    }
                    audience = audienceList;
                } else {
                    audience = RequestHelper.listOf(f_2.P0(audienceElement));
                }
            }
            // Registered claims appear here a second time, keyed by member name. HashMap does not
            // keep the members' order.
            HashMap claims = new HashMap();
            Iterator it = jsonObject.members.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Intrinsics.checkNotNull(entry);
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                Intrinsics.checkNotNull(key);
                Intrinsics.checkNotNull(value);
                claims.put(key, new GsonHolder(value));
            }
            // The arguments follow the order of the JwtClaims constructor's parameters.
            return new JwtClaims(issuer, subject, expiresAt, notBefore, issuedAt, jwtId, audience, claims);
        }
        throw new DecodeException("The JSON has an invalid format.");
    }
}
