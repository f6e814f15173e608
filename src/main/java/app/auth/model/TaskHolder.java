package app.auth.model;

import java.util.concurrent.Callable;

/**
 * Plain mutable holder for a callable and its outcome; no field is synchronized.
 */
public class TaskHolder {
    public Callable callable;
    public Object data;
    public boolean isDone;
    public boolean isReady;
    public io.reactivex.ObservableEmitter callbackHandler;
    public String errorMessage;

    public TaskHolder() {
        // Reading the tag makes sure WorkerPool is initialised first.
        String tag = WorkerPool.TAG;
    }
}
