/*
 * Runs a single background worker that takes analytics jobs from a bounded queue of 150 and runs
 * each one on its own JobRunnerThread, waiting up to 20 seconds for it. Callers add work through
 * the enqueue methods (events, JSON events, send batches, deletes, config, DB dumps), and the
 * queue hands it to the worker. A Room database and a config read from the assets are held in
 * static fields shared by all jobs. After a job finishes and the queue is empty, processJob
 * decides from the suspend state, event count, network, DAT, Wi-Fi and a stored 24-hour timestamp
 * whether to queue a send batch. It then broadcasts the cycle status. A nested job type, started
 * on a DelayJobThread, re-queues a job after a wait when no DAT is available.
 */
package com.valsaro.pr.eventcollector;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.jobs.AddEventJob;
import com.valsaro.pr.eventcollector.jobs.AddJsonEventJob;
import com.valsaro.pr.eventcollector.jobs.ConfigJob;
import com.valsaro.pr.eventcollector.jobs.ExpiredEventFilter;
import com.valsaro.pr.eventcollector.jobs.Job;
import com.valsaro.pr.eventcollector.jobs.JobRunnerThread;
import com.valsaro.pr.eventcollector.jobs.PrintDBRecordsJob;
import com.valsaro.pr.eventcollector.jobs.RemoveEventsJob;
import com.valsaro.pr.eventcollector.jobs.RemoveEventsOverQueueLengthJob;
import com.valsaro.pr.eventcollector.jobs.RemoveExpiredEventsJob;
import com.valsaro.pr.eventcollector.jobs.SendEventsJob;
import com.valsaro.pr.eventcollector.jobs.SendJsonEventsBatch;
import com.valsaro.pr.eventcollector.jobs.SendJsonEventsJob;
import com.valsaro.pr.eventcollector.utils.CsdkLog;
import com.valsaro.pr.eventcollector.utils.PrefDB;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The {@code EventManager} class handles the main processing task for sending Analytics events to the backend.
 */
public class EventManager implements Runnable {

    /**
     * Constant flag; nothing in this class reads it.
     */
    public static final boolean DEBUG = false;
    /**
     * Set once by getEventManager; addJob and enqueueDelayedJob reach the queue through it.
     */
    public static EventManager instance;
    /**
     * Built on first construction and shared by every job; readers copy it under the class lock
     * before using it.
     */
    public static EventCollectorDatabase database;
    /**
     * Stays null if the asset cannot be read or parsed; getRecordCount then reports -1 and no send
     * batch is queued.
     */
    public static EventCollectorConfig config;

    /**
     * Holds at most 150 jobs; add() throws IllegalStateException when full, which most enqueue
     * methods catch and log as dropped events.
     */
    public final ArrayBlockingQueue jobQueue;
    /**
     * Cleared by terminate(); the worker loop checks it before each take().
     */
    public volatile boolean running = true;
    /**
     * Kept so terminate() can interrupt the worker while it is blocked on take() or on a job
     * latch.
     */
    private final Thread workerThread;

    /**
     * Builds the shared database if needed, loads the asset config, creates the queue, and starts
     * the worker thread at minimum priority. The worker is started last, so run() sees a fully
     * built queue.
     */
    public EventManager(Context context) {
        super();

        // getEventManager calls this while instance is still null, so only a second construction
        // fails here.
        if (EventManager.getInstance() != null) {
            throw new RuntimeException("Use getEventManager() only to create instance of EventCollector.");
        }


        CsdkLog.d("Before InitDB");
        // Only the first instance builds the database; later instances reuse the static one.
        synchronized (this) {
            if (database == null) {
                RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                                                                    EventCollectorDatabase.class,
                                                                    "EventCollectionDb");
                // When the stored schema version has no migration path, Room drops and recreates
                // the tables, so stored events are lost rather than the build failing.
                builder.fallbackToDestructiveMigration();
                database = (EventCollectorDatabase) builder.build();
            }
        }
        CsdkLog.d("Before readDefaultConfig");
        // Called before the queue exists, so jobs built later by addEvents or addSendJob see the
        // loaded config.
        readDefaultConfig(context);
        CsdkLog.d("Before ArrayBlockingQueue");
        // Bounded capacity: producers get an exception instead of blocking when 150 jobs are
        // waiting.
        jobQueue = new ArrayBlockingQueue(150);

        CsdkLog.d("Before Run Thread");
        // The worker runs this object's run() loop; it is the only thread that consumes jobQueue.
        Thread t = new Thread(this);
        t.setPriority(Thread.MIN_PRIORITY);
        workerThread = t;
        t.start();

        CsdkLog.d("Before Return");

    }

    /**
     * Formats an exception as its message on one line followed by the full stack trace, for
     * sending as a reason transaction. A null message is written as "null".
     */
    public static String stackTraceToString(Exception e){
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        pw.write(e.getMessage() + "\n");
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();

    }


    /**
     * Static entry point that drops the job silently when no instance exists yet; add() still
     * throws if the queue is full.
     */
    public synchronized static void addJob(Job job) {
        if (EventManager.getInstance() != null) {

            EventManager.getInstance().jobQueue.add(job);
        }
    }

    /**
     * Reads collector_config.json from the app assets and parses it into the static config with
     * Gson. Any failure is logged and the previous config value stays.
     */
    public static void readDefaultConfig(Context context) {
        if (null != context) {
            try {
                AssetManager assetManager = context.getAssets();
                // The stream is closed in the finally block even if reading or parsing throws.
                InputStream inputStream = new BufferedInputStream(assetManager.open("collector_config.json"));
                try {

                    StringBuilder stringBuilder = new StringBuilder();
                    int size = 1024;
                    byte[] readBytes = new byte[size];
                    int numRead;
                    // Reads in 1024-byte chunks until read() returns -1 at end of stream,
                    // appending each chunk decoded as UTF-8.
                    while ((numRead = inputStream.read(readBytes)) > 0) {
                        stringBuilder.append(new String(readBytes, 0, numRead, StandardCharsets.UTF_8));
                    }
                    Gson gson = new Gson();
                    // Replaces the static config; every job created after this point gets the new
                    // object.
                    config = gson.fromJson(stringBuilder.toString(), EventCollectorConfig.class);

                }
                finally {

                    inputStream.close();
                }
            }
            catch (Exception e) {
                // A missing asset or bad JSON ends up here, so construction continues without a
                // config.
                CsdkLog.e(e);
            }
        }
    }

    /**
     * Returns null until getEventManager has run; several static helpers rely on that null to skip
     * work.
     */
    public static synchronized EventManager getInstance() {
        return instance;
    }

    /**
     * Lazily creates the single instance under the class lock; later calls ignore the context and
     * return the existing manager.
     */
    public static synchronized EventManager getEventManager(Context context) {
        if (instance == null) {
            instance = new EventManager(context);
        }

        return instance;
    }

    /*
    Returns the number of stored events, or -1 when no configuration is loaded.
     */
    public static synchronized int getRecordCount() {
        // Without a config the DB is not queried; -1 makes the "> 0" check in processJob false, so
        // no send happens.
        if (config == null) {
            return -1;
        }
        else {
            // Copies the static reference under the class lock, matching the other readers of
            // database.
            EventCollectorDatabase db;
            synchronized (EventManager.class) {
                db = database;
            }
            return db.getEventDao()
                    .countOfAllEvents();
        }
    }

    /*
    Check the Network state and return true if the active network is wifi.
     */
    public static boolean isConnectedWifi() {
        // Uses the SDK-wide context, not the one passed at construction.
        ConnectivityManager cm = (ConnectivityManager) ConnectionSdk.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities network = null;
        if (cm != null) {
            network = cm.getNetworkCapabilities(cm.getActiveNetwork());
        }
        // False when there is no connectivity service or no capabilities for the active network;
        // only a Wi-Fi transport counts.
        return network != null && network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /*
    Queue a job that stores the given events in the DB.
     */
    public void addEvents(List<ClientSideEvent> clientSideEvents) {
        // The job captures the config present now; a later config change does not affect it.
        try {
            AddEventJob addEventJob = new AddEventJob(config);
            addEventJob.clientSideEvents = clientSideEvents;
            // Throws when 150 jobs are already queued; the catch below drops these events after
            // logging.
            jobQueue.add(addEventJob);
        }
        catch (Exception e) {
            CsdkLog.e(e);
            CsdkLog.e("Dropping events with Queue full error.");
        }
    }

    /**
     * Sends a local broadcast whose action is the status string and returns true; returns false
     * with no SDK context or an empty status.
     */
    public static boolean sendStatusBroadcastIntent(String status) {
        if (ConnectionSdk.getContext() != null && !TextUtils.isEmpty(status)) {
            CsdkLog.d("Send BroadcastIntent: " + status);
            Context context = ConnectionSdk.getContext();

            LocalBroadcastManager broadCastMgr = LocalBroadcastManager.getInstance(context);

            if (broadCastMgr != null) {
                // Receivers match on the action, for example EventCollector.CYCLE_COMPLETE or
                // ACTION_DAT_TOKEN_EXPIRED.
                Intent broadcastIntent = new Intent(status);
                broadCastMgr.sendBroadcast(broadcastIntent);
                return true;
            }
        }
        return false;
    }



    /*
    Queue a batch that sends the stored events and prunes the DB.
  */
    public synchronized void addSendJob() {

        // Groups four jobs into one queue entry so they run together: send JSON events, send
        // events, trim over-length queues, and remove expired events.
        SendJsonEventsBatch sendEventBatch = new SendJsonEventsBatch();

        SendJsonEventsJob sendJSonEventsJob = new SendJsonEventsJob(config);
        sendEventBatch.sendJsonEventsJob = sendJSonEventsJob;

        SendEventsJob sendEventsJob = new SendEventsJob(config);
        sendEventBatch.sendEventsJob= sendEventsJob;

        // Stays null when no config is loaded, and the trim job gets null filters.
        List<ExpiredEventFilter> currentFilters = null;
        synchronized (EventManager.getInstance()) {
            if (null != config) {
                currentFilters = config.getCurrentFilters();
            }
        }
        // Gets a snapshot of the filter list read under the instance lock.
        RemoveEventsOverQueueLengthJob removeEventJob = new RemoveEventsOverQueueLengthJob(currentFilters);
        sendEventBatch.removeEventsOverQueueLengthJob = removeEventJob;


        RemoveExpiredEventsJob removeExpiredEventsJob = new RemoveExpiredEventsJob(config);
        sendEventBatch.removeExpiredEventsJob = removeExpiredEventsJob;

        // Not wrapped in try: a full queue throws to the caller. From processJob on the worker,
        // that reaches the catch in run().
        jobQueue.add(sendEventBatch);

    }

    /**
     * Queues a raw JSON payload with its event type; on a full queue the payload is logged as
     * dropped.
     */
    public void addStringEvents(String jsonString, String eventType) {
        try {
            CsdkLog.d("EventManager.AddJsonEventJob: " + eventType);
            AddJsonEventJob addJsonEventJob = new AddJsonEventJob();
            addJsonEventJob.jsonStr = jsonString;
            addJsonEventJob.eventType = eventType;
            jobQueue.add(addJsonEventJob);
        }
        catch (Exception e) {
            CsdkLog.e(e);
            CsdkLog.e("Dropping events with Queue full error.");
        }
    }

    /*
    Decide after a job whether a send batch should be queued and report the cycle status.
    */
    public final void processJob(Job j) {
        // Each branch ends by broadcasting a status, so listeners always get one result per
        // processed cycle.
        if (!EventCollector.suspended()) {
            boolean highWaterReached;
            synchronized (this) {
                // In the foreground a send is only considered once more than 10 events are stored,
                // for example 11 but not 10.
                if (ConnectionSdk.appInForeground()) {
                    EventCollectorDatabase db;
                    synchronized (EventManager.class) {
                        db = database;
                    }
                    highWaterReached = db.getEventDao()
                        .countOfAllEvents() > 10;
                }
                else {
                    // In the background the event count does not matter; the network and DAT
                    // checks below still apply.
                    highWaterReached = true;
                }
            }

            if (highWaterReached) {
                // has network Connection
                if (EventCollector.isNetworkConnected()) {
                    //Check for DAT
                    boolean datFound = ConnectionSdk.hasValidDat();
                    // Only a valid DAT allows sending; otherwise the branch below handles the job.
                    if (datFound) {
                        boolean wifiAvail = isConnectedWifi();
                        boolean timeToSend = false;
                        if (wifiAvail) {
                            CsdkLog.d("Wifi up sending analytics.");
                            timeToSend = true;
                        }
                        else {
                            CsdkLog.d("Wifi not avalable.");
                            // Despite the key name, this holds the time of the last send started
                            // here, or 0 after a job ended scheduling.
                            long lastTime = PrefDB.getLong(ConnectionSdk.getContext(),
                                                           "com.valsaro.event_collector_send.next_run_time");
                            long now = System.currentTimeMillis();
                            // Without Wi-Fi, cellular sends are limited to one per 86,400,000 ms
                            // (24 hours). A stored 0 always passes, so the first send after a
                            // reset is not held back.
                            if (now > (lastTime + 86400000L)) {
                                CsdkLog.d("24hrs up sending analytics!");
                                timeToSend = true;
                            }
                            else {
                                // Remaining wait split into h:m:s; for example 3,723,000 ms gives
                                // hrs 1, mins (3,723,000 - 3,600,000) / 60,000 = 2, secs (123,000
                                // - 120,000) / 1000 = 3, logged as " 1: 2: 3".
                                long wait = (lastTime + 86400000L) - now;
                                long hrs = (wait / (60 * 60 * 1000));
                                long mins = (wait - hrs * (60 * 60 * 1000)) / (60 * 1000);
                                long secs = (wait - hrs * (60 * 60 * 1000) - mins * (60 * 1000)) / (1000);

                                CsdkLog.d(String.format("Need to wait %s before next send.",
                                                        String.format("%2d:%2d:%2d", hrs, mins, secs)));
                            }
                        }

                        if (timeToSend) {
                            // getRecordCount is -1 without a config, so reaching the config call
                            // below means config is not null.
                            boolean hasRecordsToSend = getRecordCount() > 0;
                            if (hasRecordsToSend) {
                                // The loaded config can turn sending off even when all other
                                // conditions hold.
                                boolean sending = config.eventCollectorSending();
                                if (sending) {
                                    CsdkLog.d("Good to go send what we have.");
                                    // The timestamp is saved before the batch is queued, which
                                    // starts the next 24-hour window for cellular sends now.
                                    PrefDB.saveLong(ConnectionSdk.getContext(),
                                                    "com.valsaro.event_collector_send.next_run_time",
                                                    System.currentTimeMillis());
                                    addSendJob();
                                }
                                else {
                                    CsdkLog.d("Configuration stop sending.");
                                }
                            }
                            else {
                                CsdkLog.d("No records to send. Let's wait.");
                            }
                        }
                        else {
                            CsdkLog.d("Not time to send.");
                        }
                        // Reported whether or not a batch was queued, as long as a DAT was found.
                        sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
                    }
                    else {
                        // A delay job arriving without a DAT ends the cycle instead of starting
                        // another delay, so re-checks after a failed DAT do not chain.
                        if (j instanceof DelayEventManagerJob) {
                            sendReasonTransaction("DelayEventManagerJob detected");
                            CsdkLog.d("DelayEventManagerJob detected.");
                            sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
                        }
                        else {
                            // For other jobs: announce the expired DAT, suspend sending, and
                            // re-queue this same job after 60,000 ms through a DelayJobThread.
                            sendReasonTransaction("No DAT send notification we need DAT");

                            CsdkLog.d("No DAT send notification we need a DAT.");
                            sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);

                            // Suspend sending while the DAT is expired
                            EventCollector.suspendSendingAnalytics();

                            // Queue the job again after a delay
                            final long DAT_WAIT_TIME_MS = 1 * 60 * 1000;
                            CsdkLog.d("Start DelayEventManageJob .");
                            // j is not a DelayEventManagerJob in this branch, so the self-delay
                            // check in tickleEventManagerDelay does not throw.
                            new DelayEventManagerJob().tickleEventManagerDelay(DAT_WAIT_TIME_MS, j);
                        }
                    }
                }
                else {
                    // Without a network nothing is queued; a later job or delay tickle will run
                    // the checks again.
                    sendReasonTransaction("No connection ensure job is terminated");
                    CsdkLog.d("No connection ensure job is terminated.");
                    sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
                }
            }
            else {
                // Only reachable in the foreground with 10 or fewer stored events.
                sendReasonTransaction("Highwater mark not reached.");
                CsdkLog.d("Highwater mark not reached.");
                sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
            }
        }
        else {
            // While suspended, events keep being stored by their jobs, but no send is considered.
            sendReasonTransaction("EventCollector has been suspended. Will run again with new DAT or Tickle job runs.");
            CsdkLog.d(
                    "EventCollector has been suspended. Will run again with new DAT or Tickle job runs.");
            sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
        }
    }

    /**
     * Queues a job that clears the stored events; a full queue drops the request after logging.
     */
    public void deleteAllEvents(){
        try {
            RemoveEventsJob removeEventsJob = new RemoveEventsJob(config);
            jobQueue.add(removeEventsJob);
        }
        catch (Exception e) {
            CsdkLog.e(e);
            CsdkLog.e("Dropping events with Queue full error.");
        }
    }

    /*
    Print out all the EventCollectorDatabase with string payloads.
     */
    public synchronized void printEventCollectorDB() {
        // The print job is given the current shared database rather than reading the static field
        // itself.
        try {
            EventCollectorDatabase db;
            synchronized (EventManager.class) {
                db = database;
            }
            // Queued like any other job, so it runs on a JobRunnerThread after the jobs already
            // waiting.
            PrintDBRecordsJob printDBRecordsJob = new PrintDBRecordsJob(db);
            jobQueue.add(printDBRecordsJob);
        }
        catch (Exception e) {
            CsdkLog.e("Error trying to print events.");
        }
    }

    /**
     * The loop checks running between jobs; terminate() also interrupts a blocked wait.
     */
    @Override
    public void run() {
        // Names the worker thread so its log lines can be told apart.
        Thread.currentThread()
                .setName("EventManager");
        CsdkLog.d("Starting : " + Thread.currentThread().getName());
        // Exceptions in one job are caught inside the loop, so one failing job does not stop the
        // worker.
        while (running) {
            Job j = null;
            try {
                // Blocks until a job arrives; an interrupt is caught below and the loop goes on while running.
                j = (Job) jobQueue.take();

                String message = "1. Running Job: " + j.getName();
                CsdkLog.d(message);
                message = String.format(message);
                EventCollectorDatabase countDb;
                synchronized (EventManager.class) {
                    countDb = database;
                }
                String postDown = String.format("Start EventRecordCount: %d",
                                                countDb.getEventDao()
                                                        .countOfAllEvents());
                CsdkLog.d(postDown);
                sendReasonTransaction(postDown);

                // Each job runs on its own JobRunnerThread, which is expected to count this latch
                // down when it finishes.
                CountDownLatch latch = new CountDownLatch(1);
                JobRunnerThread jobRunnerThread = new JobRunnerThread();
                jobRunnerThread.context = ConnectionSdk.getContext();
                EventCollectorDatabase runnerDb;
                synchronized (EventManager.class) {
                    runnerDb = database;
                }
                jobRunnerThread.database = runnerDb;
                jobRunnerThread.latch = latch;
                jobRunnerThread.job = j;
                jobRunnerThread.start();

                // Waits at most 20 seconds; a job still running after that is reported but not
                // stopped here, and the next job can start alongside it.
                boolean completed = latch.await(20, TimeUnit.SECONDS);
                if (!completed) {
                    HashMap<String, String> jobFail = new HashMap<>();
                    jobFail.put("job", j.name);
                    jobFail.put("tag", "TrustedCollectorCallTimerExpired");
                    String timerExpire = "TrustedCollectorCallTimerExpired";
                    sendReasonTransaction(timerExpire);
                }
                //Disable Network connection changes (if needed) based on job terminateScheduling
                if (j.terminateScheduling()) {
                    // A job that asks to end scheduling suspends sending and resets the send
                    // timestamp to 0, so the next permitted send is not held back by the 24-hour
                    // rule.
                    EventCollector.suspendSendingAnalytics();
                    sendReasonTransaction("suspendSendingAnalytics");
                    // next time should be 0
                    PrefDB.saveLong(ConnectionSdk.getContext(), "com.valsaro.event_collector_send.next_run_time", 0);
                }
                //Process the finished job only when no other job is queued
                if (jobQueue.isEmpty()) {
                    // When several jobs are waiting, the send decision runs only after the last of
                    // them, once per burst rather than once per job.
                    processJob(j);
                }

                long lastTime = PrefDB.getLong(ConnectionSdk.getContext(),
                                               "com.valsaro.event_collector_send.next_run_time");
                long now = System.currentTimeMillis();
            }
            catch (Exception e) {
                CsdkLog.e(e);
                // Errors, including the InterruptedException from terminate(), are logged and
                // recorded as a transaction; the loop then re-checks running.
                String exceptionStackTrace = stackTraceToString(e);
                sendReasonTransaction(exceptionStackTrace);
                CsdkLog.e(e.getMessage());
            }
        }
    }

    /**
     *     Records a status message as a debug transaction.
     */
    public void sendReasonTransaction(String message) {
        // Stores the message with its time and the type "EM-Message" in the transaction repository
        // used for debugging.
        final Transaction requestRec = new Transaction();
        requestRec.setReqTime(System.currentTimeMillis());
        requestRec.setRequest(message);
        requestRec.setRequestType("EM-Message");
        TransactionRepository.addTransaction(requestRec);
    }

    /**
     * Applies a new configuration asynchronously: the ConfigJob gets this manager and the JSON and
     * runs in queue order.
     */
    public void setConfiguration(JsonElement config) {
        ConfigJob configJob = new ConfigJob(this);
        configJob.configuration = config;
        jobQueue.add(configJob);
    }

    /**
     * Clearing running alone would leave the worker blocked in take(); the interrupt wakes it so
     * the loop can exit.
     */
    public void terminate() {
        this.running = false;
        workerThread.interrupt();
    }

    /**
     * Holds a start time taken at construction and the caller's value, stored as given without
     * conversion.
     */
    public static class PeriodicEventMessage {


        public long startTime;   //time job started for reporting purposes
        public long endTime;     //end time passed in by the caller

        /**
         * endTime keeps the countDownInSeconds argument exactly as passed.
         */
        public PeriodicEventMessage(long countDownInSeconds) {
            this.startTime = System.currentTimeMillis();
            this.endTime = countDownInSeconds;
        }
    }

    /**
     * A job that does nothing when run; being queued makes the worker run processJob once the
     * queue is empty.
     */
    public static class DelayEventManagerJob extends Job {

        /**
         * Same 60,000 ms wait that processJob uses when no DAT is found.
         */
        public final static long DAT_WAIT_TIME_MS = 1 * 60 * 1000;

        /**
         * Fixed name and id 1024 identify delay jobs in logs and timeout reports.
         */
        public DelayEventManagerJob() {
            this.name = "DelayEventManagerJob";
            this.jobId = 1024;
        }

        /**
         * Start a count down that will cause the next job to be processed.
         *
         * @param delayMs - time we want to delay job to run in MS.
         *
         * @return CountDownLatch that we can use to block the calling thread.
         */
        public CountDownLatch tickleEventManagerDelay(long delayMs) {
            // With no next job, the delay job itself is queued when the wait ends, giving a plain
            // re-check of the send conditions.
            return tickleEventManagerDelay(delayMs, null);
        }

        /**
         * Start a count down that will cause the nextJob specified to be queued after the
         * delay completes.
         *
         * @param subsequentJob to run after job completes.
         */
        public CountDownLatch tickleEventManagerDelay(long delayMs, final Job subsequentJob) {
            // Counting this latch down from outside ends the wait early; otherwise the thread
            // waits the full delayMs.
            CountDownLatch latch = new CountDownLatch(1);
            final DelayJobThread delayJobThread = new DelayJobThread(this,
                                                                     delayMs,
                                                                     latch,
                                                                     subsequentJob);
            // Checked before start(), so a rejected request leaves no delay thread running.
            if (subsequentJob instanceof DelayEventManagerJob) {
                throw new IllegalStateException(
                        "DelayEventManagerJob should not be used to delay itself.");
            }
            // The thread waits, then calls enqueueDelayedJob with this job and the next job.
            delayJobThread.start();
            CsdkLog.d("Return Latch");
            // Returned so the caller can end the delay early with countDown().
            return latch;
        }

        /**
         * The job body is empty; its effect comes from the worker's processJob call after it.
         */
        @SuppressWarnings("EmptyMethod,RedundantSuppression")
        @Override
        public void runJob() {
            // nothing to do; the job only triggers processing in the EventManager
        }

        /**
         * Queues the next job once a delay expires, or the delay job itself when no next job is given.
         *
         * @param ctx     the delay job.
         * @param nextJob Task to run after delay expires.
         */
        public static void enqueueDelayedJob(DelayEventManagerJob ctx, Job nextJob) {
            // Locks on the delay job so two delay threads sharing one job do not enqueue at the
            // same time.
            synchronized (ctx) {
                // A given next job is re-queued as is; for example the job that found no DAT runs
                // again after 60,000 ms.
                if (null != nextJob) {
                    EventManager.getInstance().jobQueue.add(nextJob);
                }
                else {
                    EventManager.getInstance().jobQueue.add(ctx);
                }
            }
        }
    }
}
