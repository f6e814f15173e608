/*
 * Holds the common fields of a collected event: type, client version, source, location and timing.
 * These sit on top of what OsDetailEntity adds, and Gson maps them by each SerializedName key.
 * ClientSideEvent and ServerSideEvent extend it with their own event_data types. Nothing is
 * checked or defaulted, so every field here starts null.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass;
import com.valsaro.myaccount.events.pojos.collector.bundle.SourceData;
import com.valsaro.myaccount.events.pojos.shared.OsDetailEntity;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class RequestEvent extends OsDetailEntity {

    /**
     * No check limits eventType to any set of values; any string, including null, is stored.
     */
    @SerializedName("event_type")
    private String eventType;

    @SerializedName("client_version")
    private String clientVersion;

    @SerializedName("source_class")
    private com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass sourceClass;

    @SerializedName("source_data")
    private com.valsaro.myaccount.events.pojos.collector.bundle.SourceData sourceData;

    /**
     * Boxed Double, so a missing coordinate stays null rather than 0.0, and a reading at latitude
     * 0.0 stays distinct from no reading. No range is checked, so 100.0 is stored as given.
     */
    @SerializedName("location_lat")
    private Double locationLat;

    @SerializedName("location_long")
    private Double locationLong;

    /**
     * Stored as given with no unit or bound applied here.
     */
    @SerializedName("location_precision")
    private Double locationPrecision;

    @SerializedName("location_method")
    private String locationMethod;

    /**
     * geohash, revisionId and timestamp carry no SerializedName key, unlike the other fields.
     */
    private String geohash;

    /**
     * By default Gson keys this field and its neighbours by their Java names, such as revisionId,
     * since they have no SerializedName.
     */
    private String revisionId;

    /**
     * Stored by reference, so a Date the caller changes after setTimestamp also changes this
     * event.
     */
    private Date timestamp;

    public String getClientVersion() {
        return clientVersion;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGeohash() {
        return geohash;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public Double getLocationLong() {
        return locationLong;
    }

    public String getLocationMethod() {
        return locationMethod;
    }

    public Double getLocationPrecision() {
        return locationPrecision;
    }

    public String getRevisionId() {
        return revisionId;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass getSourceClass() {
        return sourceClass;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.SourceData getSourceData() {
        return sourceData;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLong(Double locationLong) {
        this.locationLong = locationLong;
    }

    public void setLocationMethod(String locationMethod) {
        this.locationMethod = locationMethod;
    }

    public void setLocationPrecision(Double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public void setRevisionId(String revisionId) {
        this.revisionId = revisionId;
    }

    public void setSourceClass(com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass sourceClass) {
        this.sourceClass = sourceClass;
    }

    /**
     * Uses the imported SourceData, the same type as the fully qualified field.
     */
    public void setSourceData(SourceData sourceData) {
        this.sourceData = sourceData;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Each with-method returns the static type RequestEvent, even when called on a subclass. So
     * new ServerSideEvent().withEventType(t) needs a cast before any ServerSideEvent-only method
     * can follow.
     */
    public RequestEvent withClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public RequestEvent withEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public RequestEvent withGeohash(String geohash) {
        this.geohash = geohash;
        return this;
    }

    /**
     * Latitude and longitude are set separately, so setting one leaves the other null until it is
     * set too.
     */
    public RequestEvent withLocationLat(Double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    public RequestEvent withLocationLong(Double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    public RequestEvent withLocationMethod(String locationMethod) {
        this.locationMethod = locationMethod;
        return this;
    }

    public RequestEvent withLocationPrecision(Double locationPrecision) {
        this.locationPrecision = locationPrecision;
        return this;
    }

    public RequestEvent withRevisionId(String revisionId) {
        this.revisionId = revisionId;
        return this;
    }

    public RequestEvent withSourceClass(com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass sourceClass) {
        this.sourceClass = sourceClass;
        return this;
    }

    public RequestEvent withSourceData(SourceData sourceData) {
        this.sourceData = sourceData;
        return this;
    }

    public RequestEvent withTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

}
