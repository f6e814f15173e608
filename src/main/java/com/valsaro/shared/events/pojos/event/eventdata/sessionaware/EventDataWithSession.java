/*
 * Event payload base that adds session identifiers, software details, a do-not-sell flag and a
 * timestamp to BaseEventData, with SerializedName mapping the fields to snake_case JSON keys. Each
 * field has a getter, a setter and a with-method that returns this, so values can be set in one
 * chain such as new EventDataWithSession().withTimestamp(d).withSessionInfo(s).
 */
package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;

import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.myaccount.events.pojos.collector.event.eventdata.BaseEventData;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class EventDataWithSession extends BaseEventData {

    @SerializedName("session_info")
    private SessionInfo sessionInfo;

    @SerializedName("software_info")
    private SoftwareInfo softwareInfo;

    /**
     * Boxed Boolean so the flag can stay unset; with Gson's default settings a null field is left
     * out, so an unset flag produces no do_not_sell_flag key.
     */
    @SerializedName("do_not_sell_flag")
    private Boolean doNotSellFlag;

    /**
     * No SerializedName, so Gson uses the field name timestamp; its date text follows the date
     * format of the Gson instance doing the writing.
     */
    private Date timestamp;

    public Boolean getDoNotSellFlag() {return doNotSellFlag;}

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public SoftwareInfo getSoftwareInfo() {
        return softwareInfo;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setDoNotSellFlag(Boolean doNotSellFlag) { this.doNotSellFlag = doNotSellFlag;}

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setSoftwareInfo(SoftwareInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns this typed as EventDataWithSession, so in a subclass chain any subclass with-methods
     * must be called before this one.
     */
    public EventDataWithSession withDoNotSellFlag(Boolean doNotSellFlag) { this.doNotSellFlag = doNotSellFlag; return this; }

    public EventDataWithSession withSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }

    public EventDataWithSession withSoftwareInfo(SoftwareInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
        return this;
    }

    public EventDataWithSession withTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

}
