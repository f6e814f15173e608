package com.valsaro.pr.eventcollector.jobs;

import android.content.Context;

import com.valsaro.pr.eventcollector.EventCollectorDatabase;

/**
 * One unit of work of the EventManager. A {@link JobRunnerThread} hands the job the context and
 * the event database and then calls {@link #runJob()} on its own thread.
 */
public abstract class Job {

    public String name;
    public int jobId;
    public Context context;
    public EventCollectorDatabase database;

    public abstract void runJob();

    public String getName() {
        return name;
    }

    /**
     * True when, after this job, the EventManager should stop sending until the next tickle.
     */
    public boolean terminateScheduling() {
        return false;
    }
}
