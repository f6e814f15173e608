/*
 * Describes the software behind some data: a controller, a component and its version, the client
 * name and version, and an analytics SDK id and version. Gson maps each of these by its
 * SerializedName key. Setters replace one value, and with-methods do the same and then return the
 * same instance so calls can be chained.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.google.gson.annotations.SerializedName;

/**
 * Seven optional strings, each with its own SerializedName key and no validation, so any of them may be null.
 * This class does not extend RequestEvent or any envelope.
 */
public class SoftwareInfo {

    @SerializedName("controller_id")
    private String controllerId;

    @SerializedName("component_id")
    private String componentId;

    @SerializedName("component_version")
    private String componentVersion;

    @SerializedName("client_name")
    private String clientName;

    /**
     * A value of its own under client_version, separate from the fields of the same name in
     * RequestEvent and RequestBundleEnvelope; nothing copies between them.
     */
    @SerializedName("client_version")
    private String clientVersion;

    /**
     * The id and version are set independently, so a version without an id, or the reverse, is
     * accepted.
     */
    @SerializedName("analytics_sdk_id")
    private String analyticsSdkId;

    @SerializedName("analytics_sdk_version")
    private String analyticsSdkVersion;

    /**
     * Getters return null for any field never set, so callers building text from them must handle
     * null.
     */
    public String getAnalyticsSdkId() {
        return analyticsSdkId;
    }

    public String getAnalyticsSdkVersion() {
        return analyticsSdkVersion;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setAnalyticsSdkId(String analyticsSdkId) {
        this.analyticsSdkId = analyticsSdkId;
    }

    public void setAnalyticsSdkVersion(String analyticsSdkVersion) {
        this.analyticsSdkVersion = analyticsSdkVersion;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    /**
     * Changes and returns this object, so new
     * SoftwareInfo().withClientName(n).withClientVersion(v) yields one object holding both values.
     * Calling a with-method on an instance that is shared changes it for every holder.
     */
    public SoftwareInfo withAnalyticsSdkId(String analyticsSdkId) {
        this.analyticsSdkId = analyticsSdkId;
        return this;
    }

    public SoftwareInfo withAnalyticsSdkVersion(String analyticsSdkVersion) {
        this.analyticsSdkVersion = analyticsSdkVersion;
        return this;
    }

    public SoftwareInfo withClientName(String clientName) {
        this.clientName = clientName;
        return this;
    }

    public SoftwareInfo withClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public SoftwareInfo withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public SoftwareInfo withComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
        return this;
    }

    /**
     * As with the other with-methods, passing null clears the field rather than leaving the old
     * value in place.
     */
    public SoftwareInfo withControllerId(String controllerId) {
        this.controllerId = controllerId;
        return this;
    }

}
