/*
 * Login event payload that extends the session-aware event data with a login transaction id, login
 * type, token type and two SoftwareInfo entries. Gson maps these fields to snake_case keys and
 * writes the inherited session, software, flag and timestamp fields in the same JSON object.
 * Setters and with-methods mirror the parent's; call these with-methods before the inherited ones,
 * since those return the parent type.
 */
package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

import com.google.gson.annotations.SerializedName;

public class LoginEvent extends EventDataWithSession {

    /**
     * Its key must stay distinct from the inherited software_info and the other names in the
     * hierarchy, since Gson rejects a class whose hierarchy declares two fields with one JSON
     * name.
     */
    @SerializedName("analytics_sdk")
    private SoftwareInfo analyticsSdk;

    @SerializedName("login_trans_id")
    private String loginTransId;

    @SerializedName("login_type")
    private String loginType;

    @SerializedName("tmoid_sdk")
    private SoftwareInfo tmoidSdk;

    @SerializedName("token_type")
    private String tokenType;

    public SoftwareInfo getAnalyticsSdk() {
        return analyticsSdk;
    }

    public String getLoginTransId() {
        return loginTransId;
    }

    public String getLoginType() {
        return loginType;
    }

    public SoftwareInfo getTmoidSdk() {
        return tmoidSdk;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
    }

    public void setLoginTransId(String loginTransId) {
        this.loginTransId = loginTransId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setTmoidSdk(SoftwareInfo tmoidSdk) {
        this.tmoidSdk = tmoidSdk;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Returns LoginEvent, so these calls chain with one another, and with LoginOutcome's
     * with-methods only when those come first.
     */
    public LoginEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    public LoginEvent withLoginTransId(String loginTransId) {
        this.loginTransId = loginTransId;
        return this;
    }

    public LoginEvent withLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginEvent withTmoidSdk(SoftwareInfo tmoidSdk) {
        this.tmoidSdk = tmoidSdk;
        return this;
    }

    public LoginEvent withTokenType(String tokenType) {
        this.tokenType = tokenType;
        return this;
    }

}
