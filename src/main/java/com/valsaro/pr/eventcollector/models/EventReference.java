/*
 * Holds one stored event: its numeric id, an envelope flag, the raw event JSON text, an event name
 * and filter, and when it was created, and renders all of it as one readable string with a
 * millisecond timestamp for logging.
 */
package com.valsaro.pr.eventcollector.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventReference {
    public int id;
    public int hasEnvelope;
    public long insertTime;
    public String eventName;
    public String filter;
    public String jsonStr;

    public EventReference() {
        // Stamps creation time in epoch milliseconds, so each instance records when it was built;
        // toString renders it in the default time zone.
        this.insertTime = System.currentTimeMillis();
    }

    public String toString() {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return "EventReference{" +
                "id=" + id +
                ", hasEnvelope=" + hasEnvelope +
                ", insertTime=" + ft.format(new Date(insertTime)) +
                ", eventName='" + eventName + '\'' +
                ", filter='" + filter + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }
}
