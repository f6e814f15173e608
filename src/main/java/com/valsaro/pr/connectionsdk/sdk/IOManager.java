/*
 * Runs jobs on five background threads that share one priority queue, then hands each finished job
 * back to a handler on the caller's side. A worker takes a job, runs its callable, stores the
 * result or sets the error flag, and sends a Message carrying the job. Jobs with no handler, or
 * whose observable thread is the main thread, go to the main-looper handler; the others go to the
 * job's own handler if its thread is still alive. The static methods reach the queue through
 * getInstance, whose first call builds the manager and starts the workers.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.concurrent.PriorityBlockingQueue;

public class IOManager implements Runnable{

    public static IOManager instance;
    /**
     * With no comparator, jobs are ordered by their natural ordering, so IOJob must be Comparable;
     * 32 is only the initial capacity and the queue grows.
     */
    public final PriorityBlockingQueue jobQueue;

    /**
     * Volatile so that workers see the write made by terminate().
     */
    public volatile boolean running = true;
    public ResponseHandler mainHandler = null;
    public IOManager() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() only to create instance of EventCollector.");
        }

        mainHandler = new ResponseHandler(Looper.getMainLooper(), 1);

        /**
         * Priority queue holds jobs to be executed. The queue stores jobs in priority order.
         */
        jobQueue = new PriorityBlockingQueue(32);

        /*
         * Start worker threads
         */
        for (int i = 0; i < 5; i++) {
            // All five threads run this same object's run(), so they compete for jobs from one
            // queue.
            Thread t = new Thread(this);
            t.setName(String.format("%s-%d", "IOManager", i));
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one manager and start only one set
     * of workers.
     */
    public synchronized static IOManager getInstance() {
        if (instance == null) {
            instance = new IOManager();
        }
        return instance;
    }

    @Override
    public void run() {
        // The flag is checked only between jobs, so a worker blocked in take() keeps waiting until
        // another job arrives.
        while (running) {
            IOJob job = null;
            try {

                job = (IOJob) jobQueue.take();
                long execStartTime = System.currentTimeMillis();
                CsdkLog.d(String.format("%s Running Job: %s", Thread.currentThread().getName(), job.name));
                // The message carries the job itself; the receiver reads networkResponse from it
                // once call() returns. A callable that throws leaves it null, which the receiver
                // hands to onError.
                Message responseMessage = new Message();
                responseMessage.obj = job;
                try {
                    // A callable that returns something other than a NetworkResponse throws
                    // ClassCastException here, which is caught below like any other failure.
                    job.networkResponse = (NetworkResponse) job.callable.call();
                } catch (Exception e) {
                    CsdkLog.e(e);
                    job.error = true;
                }
                CsdkLog.d(String.format("%s Finished in %dms ", job.name, (System.currentTimeMillis() - execStartTime)));

                if (job.handler != null && job.observableThread != null && job.observableThread == Looper.getMainLooper().getThread()) {
                    mainHandler.sendMessage(responseMessage);
                } else if (job.handler != null) {
                    String msg = null;
                    // If the receiving looper or its thread is gone, the message is dropped and
                    // only logged.
                    if (job.handler.getLooper() == null) {
                        msg = "Receiving Looper died before response delivery.";
                    } else if (job.handler.getLooper().getThread() == null || !job.handler.getLooper().getThread().isAlive()) {
                        msg = "Receiving thread died before response delivery.";
                    } else {
                        job.handler.sendMessage(responseMessage);
                    }

                    if (msg != null) {
                        CsdkLog.e(msg);
                    }
                } else {
                    mainHandler.sendMessage(responseMessage);
                }

            } catch (Exception e) {
                // Failures outside the callable, such as an interrupted take(), flag the job but
                // send no message.
                CsdkLog.e(e);

                if (job != null) {
                    job.error = true;
                }
            }
        }
    }

    /**
     * Stops the worker loops once their current job is done.
     */
    public void terminate() {
        running = false;
    }

    public static synchronized void addJob(IOJob job) {
        if (getInstance() == null || getInstance().jobQueue == null) {
            CsdkLog.e("CSDK not initialized.");
            throw new RuntimeException("Exception trying to use CSDK before initialized.");
        }
        getInstance().jobQueue.add(job);
    }

    public static synchronized boolean getIOManagerBusy() {
        if (getInstance() == null || getInstance().jobQueue ==null) {
            CsdkLog.e("CSDK not initialized.");
            throw new RuntimeException("Exception trying to use CSDK before initialized.");
        }
        // Counts only jobs still waiting, so jobs that workers are running do not make the manager
        // busy.
        return getInstance().jobQueue.size() > 0;
    }

    public static synchronized int getJobsInQueue() {
        if (getInstance() == null || getInstance().jobQueue ==null) {
            CsdkLog.e("CSDK not initialized.");
            throw new RuntimeException("Exception trying to use CSDK before initialized.");
        }
        return getInstance().jobQueue.size();
    }

}
