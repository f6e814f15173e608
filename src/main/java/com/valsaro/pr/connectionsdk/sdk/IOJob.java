package com.valsaro.pr.connectionsdk.sdk;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * One request queued on the {@link IOManager}: the callable to run, where its response goes and
 * what became of it. Jobs with a higher priority are taken first.
 */
public class IOJob implements Comparable<IOJob> {

    public String name;
    public Callable callable;
    public int priority;
    public TmoConsumer onNext;
    public TmoConsumer onError;
    /**
     * Thread that subscribed; the main thread gets its responses through the IOManager's main
     * handler.
     */
    public Thread observableThread;
    /**
     * Handler of the subscribing thread, when it has a looper of its own.
     */
    public Handler handler;
    public NetworkResponse networkResponse;
    public boolean error;

    @Override
    public int compareTo(IOJob other) {
        return Integer.compare(other.priority, priority);
    }
}
