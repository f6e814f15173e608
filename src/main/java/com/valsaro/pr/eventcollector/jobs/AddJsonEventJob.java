package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.models.EventReference;

/**
 * Stores one event posted as a JSON string, filed under its event type.
 */
public class AddJsonEventJob extends Job {

    public String jsonStr;
    public String eventType;

    public AddJsonEventJob() {
        this.name = "AddJsonEventJob";
        this.jobId = 4;
    }

    @Override
    public void runJob() {
        EventReference reference = new EventReference();
        reference.hasEnvelope = 1;
        reference.eventName = eventType;
        // A missing type is filed as "" so that the send jobs' LIKE '%' still finds the event.
        reference.filter = eventType != null ? eventType : "";
        reference.jsonStr = jsonStr;
        database.getEventDao().insertEvent(reference);
    }
}
