package app.auth.model;

import io.reactivex.ObservableEmitter;

/**
 * One of WorkerPool's threads: takes the queued tasks one after another, runs each callable and
 * hands its outcome to the task's emitter (the value then completion, or the error). A named task
 * frees its name once it has run, so the same operation can be queued again.
 */
public final class Worker implements Runnable {
    public final WorkerPool pool;

    public Worker(WorkerPool pool) {
        this.pool = pool;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            TaskHolder task;
            try {
                task = (TaskHolder) WorkerPool.queue.take();
            } catch (InterruptedException e) {
                return;
            }
            ObservableEmitter emitter = task.callbackHandler;
            try {
                task.data = task.callable.call();
                if (emitter != null && !emitter.isDisposed()) {
                    if (task.data != null) {
                        emitter.onNext(task.data);
                    }
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.tryOnError(e);
                }
            } finally {
                if (task.isReady && task.errorMessage != null) {
                    WorkerPool.sortedSet.remove(task.errorMessage);
                }
            }
        }
    }
}
