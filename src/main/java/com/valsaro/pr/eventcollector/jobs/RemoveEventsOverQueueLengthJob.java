/*
 * Trims each event type's stored rows to at most its filter's maxQueueLength, using one count
 * query and one delete per filter. database must be assigned by JobRunnerThread or
 * SendJsonEventsBatch before runJob.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.Arrays;
import java.util.List;

/**
 * For each filter, removes the oldest events of its kind beyond the filter's queue length.
 */
public class RemoveEventsOverQueueLengthJob extends Job {

    public final List<ExpiredEventFilter> filters;

    public RemoveEventsOverQueueLengthJob(List<ExpiredEventFilter> filters) {
        this.filters = filters;
        this.name = "RemoveEventsOverQueueLengthJob";
        this.jobId = 7;
    }

    @Override
    public void runJob() {
        if (filters == null) {
            return;
        }
        EventDao dao = database.getEventDao();
        for (ExpiredEventFilter filter : filters) {
            // Example: 120 stored events of a type with maxQueueLength 100 give over = 20, so 20
            // rows are loaded and deleted; 80 stored give -20 and nothing is removed.
            int over = dao.countEventsOfType(filter.filter) - filter.maxQueueLength;
            if (over > 0) {
                EventReference[] oldest = dao.loadEventsOldestEventsToLimit(filter.filter, over);
                dao.deleteEvents(Arrays.asList(oldest));
                CsdkLog.d(String.format("Removed %d events of %s over the queue length.", oldest.length, filter.filter));
            }
        }
    }
}
