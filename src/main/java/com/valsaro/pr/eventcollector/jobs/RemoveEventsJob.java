/*
 * Empties the event table with one nukeTable call; the constructor sets no database, so a runner
 * must assign it before runJob.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.config.EventCollectorConfig;

/**
 * Deletes every stored event.
 */
public class RemoveEventsJob extends Job {

    public final EventCollectorConfig config;

    public RemoveEventsJob(EventCollectorConfig config) {
        this.config = config;
        this.name = "RemoveEventsJob";
        this.jobId = 6;
    }

    @Override
    public void runJob() {
        database.getEventDao().nukeTable();
    }
}
