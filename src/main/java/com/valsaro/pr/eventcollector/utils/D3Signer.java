/*
 * Builds one JSON request string from a batch of stored events. A shared envelope object carrying
 * client version, device id and the current timestamp is serialized with Gson, and each event's
 * stored JSON text is parsed and placed under an "events" array. The static cached envelope is
 * created on demand and cleared after each build, so a call after a completed build starts from a
 * new envelope.
 */
package com.valsaro.pr.eventcollector.utils;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.myaccount.events.pojos.collector.bundle.ClientSideRequestBundleEnvelope;
import com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.util.ArrayList;
import java.util.Date;

public class D3Signer {

    public static ClientSideRequestBundleEnvelope cachedEnvelope;

    public static String createEnvelopeForEvents(Gson gson, ArrayList<EventReference> eventReferences) {
        if (cachedEnvelope == null) {
            cachedEnvelope = (ClientSideRequestBundleEnvelope) new ClientSideRequestBundleEnvelope()
                    .withClientVersion(ConnectionSdk.getApplicationVersionName());
        }
        cachedEnvelope.setDeviceId(Build.DEVICE);

        RequestBundleEnvelope envelope = cachedEnvelope;

        // Create events
        final JsonArray events = new JsonArray(eventReferences.size());
        for (EventReference er : eventReferences) {
            // Parsing into a generic JsonElement keeps each event's fields as they were stored
            // instead of binding them to a type; malformed jsonStr makes Gson throw here and
            // aborts the whole batch.
            JsonElement eventElement = gson.fromJson(er.jsonStr, JsonElement.class);
            events.add(eventElement);
        }

        // Put into envelope and format
        envelope.withTimestamp(new Date());
        JsonObject jsonObject = gson.toJsonTree(envelope).getAsJsonObject();
        // Added after toJsonTree so the raw event trees sit beside the envelope's own serialized
        // fields; an existing events key in that tree would be replaced.
        jsonObject.add("events", events);
        String envelopeJson = gson.toJson(jsonObject);
        // Drops the shared envelope so the next call builds a new one and reads the client version
        // again.
        cachedEnvelope = null;
        return envelopeJson;
    }

}
