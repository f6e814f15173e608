package com.valsaro.pr.eventcollector;

import com.valsaro.pr.eventcollector.jobs.Job;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * DelayJobThread - This class waits for the delay specified and then queues the
 * <code>pendingJob</code> (or the delay job itself when there is none) on the EventManager.
 */
public final class DelayJobThread extends Thread {

    public final EventManager.DelayEventManagerJob delayJob;
    public final long delayMs;
    public final CountDownLatch latch;
    public final Job pendingJob;

    /**
     * Construct a delay job thread.
     *
     * @param delay the delay job that started this thread.
     * @param delayMs time is ms to delay before enqueuing the second job.
     * @param latch that is waited on for the delay.
     * @param nextJob that will be started by after the delay expires.
     */
    public DelayJobThread(EventManager.DelayEventManagerJob delay, long delayMs, CountDownLatch latch,
                   Job nextJob) {
        super();
        this.delayJob = delay;
        this.delayMs = delayMs;
        this.latch = latch;
        this.pendingJob = nextJob;
    }


    @Override
    public final synchronized void run() {
        try {
            // Integer division truncates, so 1,500 ms is logged as 1 sec.
            long delaySecs = delayMs / 1000L;
            CsdkLog.d(String.format("Starting wait for: %dsecs", delaySecs));
            // Returns when the delay ends or when the latch is counted down early; the job is
            // queued in both cases.
            latch.await(delayMs, TimeUnit.MILLISECONDS);
            CsdkLog.d("Sending DelayEventManagerJob to kick start sending.");
            EventManager.DelayEventManagerJob.enqueueDelayedJob(delayJob, pendingJob);
        }
        catch (InterruptedException e) {
            CsdkLog.e(e);
        }
    }
}
