/*
 * Writes one debug log line for each event that selectAllEvents returns, using each event's
 * toString, and changes no rows.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.EventCollectorDatabase;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

/**
 * Logs every stored event.
 */
public class PrintDBRecordsJob extends Job {

    /**
     * JobRunnerThread and SendJsonEventsBatch overwrite database with their own before runJob.
     */
    public PrintDBRecordsJob(EventCollectorDatabase database) {
        this.database = database;
        this.name = "PrintDBRecordsJob";
        this.jobId = 5;
    }

    @Override
    public void runJob() {
        for (EventReference reference : database.getEventDao().selectAllEvents()) {
            CsdkLog.d(reference.toString());
        }
    }
}
