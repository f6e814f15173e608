package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;

/**
 * Sends the stored events that were posted as JSON strings, as {@link SendEventsJob} does for
 * the events posted as objects.
 */
public class SendJsonEventsJob extends SendEventsJob {

    public SendJsonEventsJob(EventCollectorConfig config) {
        super(config);
        this.name = "SendJsonEventsJob";
        this.jobId = 10;
    }

    @Override
    public EventReference[] loadBatch(EventDao dao, int batchSize) {
        return dao.loadJSONEvents("%", batchSize);
    }
}
