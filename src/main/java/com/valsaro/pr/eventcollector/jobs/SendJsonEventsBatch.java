package com.valsaro.pr.eventcollector.jobs;

/**
 * The jobs of one send cycle, queued as one entry: first the expired events and those over the
 * queue lengths are removed, then both kinds of stored events are sent.
 */
public class SendJsonEventsBatch extends Job {

    public SendJsonEventsJob sendJsonEventsJob;
    public SendEventsJob sendEventsJob;
    public RemoveEventsOverQueueLengthJob removeEventsOverQueueLengthJob;
    public RemoveExpiredEventsJob removeExpiredEventsJob;

    public SendJsonEventsBatch() {
        this.name = "SendJsonEventsBatch";
        this.jobId = 11;
    }

    @Override
    public void runJob() {
        for (Job job : new Job[]{removeExpiredEventsJob, removeEventsOverQueueLengthJob, sendEventsJob, sendJsonEventsJob}) {
            if (job != null) {
                job.context = context;
                job.database = database;
                job.runJob();
            }
        }
    }

    /**
     * A refused send stops sending until the next tickle.
     */
    @Override
    public boolean terminateScheduling() {
        return (sendEventsJob != null && sendEventsJob.terminateScheduling())
                || (sendJsonEventsJob != null && sendJsonEventsJob.terminateScheduling());
    }
}
