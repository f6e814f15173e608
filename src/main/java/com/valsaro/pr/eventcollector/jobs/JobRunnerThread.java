package com.valsaro.pr.eventcollector.jobs;

import android.content.Context;

import com.valsaro.pr.eventcollector.EventCollectorDatabase;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one job on its own thread and counts the latch down when it is done, failed or not, so the
 * EventManager's wait ends.
 */
public class JobRunnerThread extends Thread {

    public Context context;
    public EventCollectorDatabase database;
    public CountDownLatch latch;
    public Job job;

    @Override
    public void run() {
        try {
            job.context = context;
            job.database = database;
            job.runJob();
        } catch (Exception e) {
            CsdkLog.e(e);
        } finally {
            latch.countDown();
        }
    }
}
