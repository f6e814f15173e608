/*
 * Extends RequestEvent with an event's identifiers and timings: schema version, envelope id and
 * timestamp, event id, device surrogate and received time. It also carries a VanillaEventData
 * payload and device data. All are Gson-mapped by SerializedName and reached through getters,
 * setters and with-methods that return ServerSideEvent.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.valsaro.myaccount.events.pojos.collector.event.eventdata.VanillaEventData;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ServerSideEvent extends RequestEvent {

    @SerializedName("schema_version")
    private String schemaVersion;

    /**
     * Uses the same envelope_id key as ServerSideRequestBundleEnvelope. Nothing here keeps the two
     * in step, so each is set on its own.
     */
    @SerializedName("envelope_id")
    private String envelopeId;

    /**
     * No date format is set here, so the JSON form of this and receivedTimestamp depends on how
     * the Gson instance is configured.
     */
    @SerializedName("envelope_timestamp")
    private Date envelopeTimestamp;

    @SerializedName("event_id")
    private String eventId;

    /**
     * Uses VanillaEventData under event_data, while ClientSideEvent puts BaseEventData under the
     * same key.
     */
    @SerializedName("event_data")
    private VanillaEventData eventData;

    @SerializedName("event_device_data")
    private EventDeviceData eventDeviceData;

    @SerializedName("device_surrogate")
    private String deviceSurrogate;

    /**
     * Separate from the inherited timestamp field; setting one never fills the other.
     */
    @SerializedName("received_timestamp")
    private Date receivedTimestamp;

    public String getDeviceSurrogate() {
        return deviceSurrogate;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public Date getEnvelopeTimestamp() {
        return envelopeTimestamp;
    }

    public VanillaEventData getEventData() {
        return eventData;
    }

    public EventDeviceData getEventDeviceData() {
        return eventDeviceData;
    }

    public String getEventId() {
        return eventId;
    }

    public Date getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setDeviceSurrogate(String deviceSurrogate) {
        this.deviceSurrogate = deviceSurrogate;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public void setEnvelopeTimestamp(Date envelopeTimestamp) {
        this.envelopeTimestamp = envelopeTimestamp;
    }

    public void setEventData(VanillaEventData eventData) {
        this.eventData = eventData;
    }

    public void setEventDeviceData(EventDeviceData eventDeviceData) {
        this.eventDeviceData = eventDeviceData;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setReceivedTimestamp(Date receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * Returns ServerSideEvent, so these can follow each other in a chain. Calling an inherited
     * RequestEvent with-method drops the static type to RequestEvent.
     */
    public ServerSideEvent withDeviceSurrogate(String deviceSurrogate) {
        this.deviceSurrogate = deviceSurrogate;
        return this;
    }

    public ServerSideEvent withEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
        return this;
    }

    public ServerSideEvent withEnvelopeTimestamp(Date envelopeTimestamp) {
        this.envelopeTimestamp = envelopeTimestamp;
        return this;
    }

    public ServerSideEvent withEventData(VanillaEventData eventData) {
        this.eventData = eventData;
        return this;
    }

    public ServerSideEvent withEventDeviceData(EventDeviceData eventDeviceData) {
        this.eventDeviceData = eventDeviceData;
        return this;
    }

    public ServerSideEvent withEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public ServerSideEvent withReceivedTimestamp(Date receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
        return this;
    }

    public ServerSideEvent withSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
        return this;
    }
}
