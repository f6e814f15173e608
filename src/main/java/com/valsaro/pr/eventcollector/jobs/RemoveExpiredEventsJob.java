/*
 * Deletes the events of each configured type whose insert time falls before that type's cutoff,
 * working in batches of config.getBatchSize(). A null config or filter list ends the job at once.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.Arrays;

/**
 * For each filter of the configuration, removes the events of its kind older than the filter's
 * expiration.
 */
public class RemoveExpiredEventsJob extends Job {

    public final EventCollectorConfig config;

    public RemoveExpiredEventsJob(EventCollectorConfig config) {
        this.config = config;
        this.name = "RemoveExpiredEventsJob";
        this.jobId = 8;
    }

    @Override
    public void runJob() {
        if (config == null || config.getCurrentFilters() == null) {
            return;
        }
        EventDao dao = database.getEventDao();
        // Taken once, so every filter and every batch compares against the same cutoff.
        long now = System.currentTimeMillis();
        for (ExpiredEventFilter filter : config.getCurrentFilters()) {
            // A filter with zero or negative expiration removes nothing for its type.
            if (filter.expirationMs <= 0) {
                continue;
            }
            EventReference[] expired;
            do {
                // Example: now = 1,000,000 and expirationMs = 60,000 give a cutoff of 940,000.
                expired = dao.loadRemovalCandidatesEvents(filter.filter, now - filter.expirationMs, config.getBatchSize());
                dao.deleteEvents(Arrays.asList(expired));
                // Batch size 50 with 120 expired rows deletes 50, 50, then 20, and the short batch
                // ends the loop.
                CsdkLog.d(String.format("Removed %d expired events of %s.", expired.length, filter.filter));
            } while (expired.length > 0 && expired.length == config.getBatchSize());
        }
    }
}
