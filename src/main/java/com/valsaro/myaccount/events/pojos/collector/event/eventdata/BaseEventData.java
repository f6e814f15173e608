/*
 * Carries the client event id and the imeisv_svn value shared by event data payloads, mapped to
 * snake_case JSON keys through Gson annotations.
 */
package com.valsaro.myaccount.events.pojos.collector.event.eventdata;

import com.google.gson.annotations.SerializedName;

public class BaseEventData
{
    @SerializedName("client_event_id")
    private String clientEventId;
    @SerializedName("imeisv_svn")
    private String imeisvSvn;


    public String getClientEventId() {
        return clientEventId;
    }

    public String getImeisvSvn() {
        return imeisvSvn;
    }

    public void setClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
    }

    public void setImeisvSvn(String imeisvSvn) {
        this.imeisvSvn = imeisvSvn;
    }

    /**
     * The with-methods set the same fields as the setters but return this, so several can be
     * chained in one expression.
     */
    public BaseEventData withClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
        return this;
    }

    public BaseEventData withImeisvSvn(String imeisvSvn) {
        this.imeisvSvn = imeisvSvn;
        return this;
    }
}
