/*
 * Result of one login attempt, adding a duration, a success flag and a failure reason to the login
 * event fields, all written by Gson into one JSON object.
 */
package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.google.gson.annotations.SerializedName;

public class LoginOutcome extends LoginEvent {

    /**
     * No SerializedName, so the JSON key is duration; boxed types let duration, reason and success
     * stay unset, and no unit is enforced on the number.
     */
    private Long duration;

    @SerializedName("login_fail_reason")
    private String loginFailReason;

    @SerializedName("login_succeeded")
    private Boolean loginSucceeded;

    public Long getDuration() {
        return duration;
    }

    public String getLoginFailReason() {
        return loginFailReason;
    }

    public Boolean getLoginSucceeded() {
        return loginSucceeded;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setLoginFailReason(String loginFailReason) {
        this.loginFailReason = loginFailReason;
    }

    public void setLoginSucceeded(Boolean loginSucceeded) {
        this.loginSucceeded = loginSucceeded;
    }

    /**
     * These with-methods return LoginOutcome; chain them before any inherited LoginEvent or
     * EventDataWithSession with-method, which would narrow the returned type.
     */
    public LoginOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public LoginOutcome withLoginFailReason(String loginFailReason) {
        this.loginFailReason = loginFailReason;
        return this;
    }

    public LoginOutcome withLoginSucceeded(Boolean loginSucceeded) {
        this.loginSucceeded = loginSucceeded;
        return this;
    }

}
