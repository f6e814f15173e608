package com.valsaro.myaccount.events.pojos.collector.event;

import n8.b_2;

/**
 * Seven optional strings, each with its own b_2 key and no validation, so any of them may be null.
 * This class does not extend RequestEvent or any envelope.
 */
public class SoftwareInfo {

    @b_2("controller_id")
    private String controllerId;

    @b_2("component_id")
    private String componentId;

    @b_2("component_version")
    private String componentVersion;

    @b_2("client_name")
    private String clientName;

    /**
     * The client_version key also appears on RequestEvent and RequestBundleEnvelope, but nothing
     * here links those values.
     */
    @b_2("client_version")
    private String clientVersion;

    @b_2("analytics_sdk_id")
    private String analyticsSdkId;

    @b_2("analytics_sdk_version")
    private String analyticsSdkVersion;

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
     * Each with-method sets a field on this instance and returns it, so a chained build changes
     * the original object rather than a copy. Setters and with-methods assign the same field.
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

    public SoftwareInfo withControllerId(String controllerId) {
        this.controllerId = controllerId;
        return this;
    }

}
