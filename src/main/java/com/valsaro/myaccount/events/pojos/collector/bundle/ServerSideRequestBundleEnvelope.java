/*
 * Adds an envelope id and the list of server-side events it carries, in the same getter, setter
 * and chaining style. Inherited with-methods return RequestBundleEnvelope, so a chain needing
 * withEnvelopeId or withEvents must call them before any inherited with-method, or cast.
 */
package com.valsaro.myaccount.events.pojos.collector.bundle;

import com.valsaro.myaccount.events.pojos.collector.event.ServerSideEvent;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ServerSideRequestBundleEnvelope extends com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope {

    @SerializedName("envelope_id")
    private String envelopeId;

    /**
     * Starts null rather than empty, so callers must check before iterating. setEvents stores the
     * given list reference as it is.
     */
    private List<ServerSideEvent> events = null;

    public String getEnvelopeId() {
        return envelopeId;
    }

    public List<ServerSideEvent> getEvents() {
        return events;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public void setEvents(List<ServerSideEvent> events) {
        this.events = events;
    }

    public ServerSideRequestBundleEnvelope withEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
        return this;
    }

    public ServerSideRequestBundleEnvelope withEvents(List<ServerSideEvent> events) {
        this.events = events;
        return this;
    }

}
