/*
 * Adds a BaseEventData payload under the event_data key to RequestEvent's fields. withEventData
 * returns ClientSideEvent, but inherited with-methods return RequestEvent, so call it first in a
 * chain.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.valsaro.myaccount.events.pojos.collector.event.eventdata.BaseEventData;

import com.google.gson.annotations.SerializedName;

public class ClientSideEvent extends RequestEvent {

    @SerializedName("event_data")
    private BaseEventData eventData;

    public BaseEventData getEventData() {
        return eventData;
    }

    public void setEventData(BaseEventData eventData) {
        this.eventData = eventData;
    }

    public ClientSideEvent withEventData(BaseEventData eventData) {
        this.eventData = eventData;
        return this;
    }

}
