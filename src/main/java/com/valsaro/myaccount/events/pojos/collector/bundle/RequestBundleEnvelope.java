/*
 * A Gson-mapped envelope naming the device, client version and source of a bundle of events. It
 * has plain getters and setters, and with-methods that set one field and return the same instance
 * for chaining. No field is validated or defaulted, so any may be null until set.
 * ServerSideRequestBundleEnvelope extends it with an envelope id and a list of events.
 */
package com.valsaro.myaccount.events.pojos.collector.bundle;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class RequestBundleEnvelope {

    /**
     * Each SerializedName gives the JSON key Gson reads and writes. Renaming the Java field keeps
     * the key, while changing the annotation changes the wire format.
     */
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("client_version")
    private String clientVersion;

    @SerializedName("source_class")
    private com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass sourceClass;

    @SerializedName("source_data")
    private com.valsaro.myaccount.events.pojos.collector.bundle.SourceData sourceData;

    /**
     * Unlike the fields above, timestamp has no SerializedName key. The Date is kept by reference, so
     * changing the caller's Date later also changes this envelope.
     */
    private Date timestamp;

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass getSourceClass() {
        return sourceClass;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.SourceData getSourceData() {
        return sourceData;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the returned Date also changes
     * this envelope.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSourceClass(com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass sourceClass) {
        this.sourceClass = sourceClass;
    }

    public void setSourceData(com.valsaro.myaccount.events.pojos.collector.bundle.SourceData sourceData) {
        this.sourceData = sourceData;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * With-methods change this object rather than copying it, so new
     * RequestBundleEnvelope().withDeviceId(d).withClientVersion(v) ends with one object holding
     * both values. Each returns the base type even on a subclass instance.
     */
    public com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope withClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope withSourceClass(com.valsaro.myaccount.events.pojos.collector.bundle.SourceClass sourceClass) {
        this.sourceClass = sourceClass;
        return this;
    }

    public com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope withSourceData(com.valsaro.myaccount.events.pojos.collector.bundle.SourceData sourceData) {
        this.sourceData = sourceData;
        return this;
    }

    /**
     * Like setTimestamp, stores the caller's Date reference as it is.
     */
    public com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope withTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

}
