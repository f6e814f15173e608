package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.Gson;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.util.List;

/**
 * Stores posted events: each as its JSON form, filed under its event type.
 */
public class AddEventJob extends Job {

    public final EventCollectorConfig config;
    public List<ClientSideEvent> clientSideEvents;

    public AddEventJob(EventCollectorConfig config) {
        this.config = config;
        this.name = "AddEventJob";
        this.jobId = 3;
    }

    @Override
    public void runJob() {
        if (clientSideEvents == null) {
            return;
        }
        Gson gson = new Gson();
        for (ClientSideEvent event : clientSideEvents) {
            EventReference reference = new EventReference();
            reference.hasEnvelope = 0;
            reference.eventName = event.getEventType();
            // A missing type is filed as "" so that the send jobs' LIKE '%' still finds the event.
            reference.filter = event.getEventType() != null ? event.getEventType() : "";
            reference.jsonStr = gson.toJson(event);
            database.getEventDao().insertEvent(reference);
        }
    }
}
