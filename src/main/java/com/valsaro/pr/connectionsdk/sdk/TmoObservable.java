package com.valsaro.pr.connectionsdk.sdk;

import java.util.Observer;
import java.util.concurrent.Callable;

/**
 * Observable design implementer. This is a reimplementation of an Observable
 * model to use with IOManager.
 */
public class TmoObservable<T> implements Callable<T> {

    /**
     * Spaced 1000 apart; subscribePriority takes any int, so values between these are allowed.
     */
    protected static final int LOW_PRIORTIY = 1000;
    protected static final int MED_PRIORTIY = 2000; //default priority
    protected static final int HIGH_PRIORTIY = 3000;

    public final Callable callable;
    public Thread observerThread = null;

    /**
     * Wraps the given callable.
     *
     * @param aCallable
     */
    public TmoObservable(Callable<T> aCallable) {
        this.callable = aCallable;
    }

    /**
     * Implementation requires this class to serve as a callable.
     *
     * @return
     * @throws Exception
     */
    @Override
    public T call() throws Exception {
        // Unchecked cast: a callable that returns another type fails here or where the value is
        // used.
        return (T) callable.call();
    }

    /**
     * Sets the thread handed to the job as its observable thread.
     *
     * @param t
     * @return
     */
    public TmoObservable<T> observeOn(Thread t) {
        // Copied into the job only at subscribe time, so it must be called before subscribing to
        // take effect.
        this.observerThread = t;
        return this;
    }

    /**
     * Default subscribe, subscribes without listener methods.
     */
    public final void subscribe() {
        // Both consumers are null, so the job runs with no callbacks.
        subscribe(null, null);
    }

    /**
     * Subscribe with an onSuccess method, overloads the below subscribe method.
     *
     * @param onSuccess
     */
    public final void subscribe(TmoConsumer<? super T> onSuccess) {
        subscribe(onSuccess, null);
    }

    /**
     * Subscribes with a two-method listener at medium priority.
     *
     * @param onSuccess
     * @param onError
     */
    public final void subscribe(TmoConsumer<? super T> onSuccess, TmoConsumer<? super T> onError) {
        subscribePriority(onSuccess, onError, MED_PRIORTIY);
    }

    /**
     * Subscribes onSuccess and onError by adding a job with the given priority
     * to the IOManager.
     *
     * @param onSuccess
     * @param onError
     * @param priority
     */
    public final void subscribePriority(TmoConsumer<? super T> onSuccess, TmoConsumer<? super T> onError, int priority) {
        IOJob job = new IOJob();
        job.onNext = onSuccess;
        job.onError = onError;
        // getSimpleName gives an empty name for an anonymous callable.
        job.name = callable.getClass().getSimpleName();
        job.observableThread = this.observerThread;
        // The job calls this wrapper, which delegates to the wrapped callable.
        job.callable = this;
        job.priority = priority;
        IOManager.getInstance().addJob(job);
    }

    /**
     * Preprovided priority method, with a low priority.
     *
     * @param onSuccess
     * @param onError
     */
    public final void subscribeLowPriority(TmoConsumer<? super T> onSuccess, TmoConsumer<? super T> onError) {
        subscribePriority(onSuccess, onError, LOW_PRIORTIY);
    }

    /**
     * Preprovided priority method, with a medium priority.
     *
     * @param onSuccess
     * @param onError
     */
    public final void subscribeMedPriority(TmoConsumer<? super T> onSuccess, TmoConsumer<? super T> onError) {
        subscribePriority(onSuccess, onError, MED_PRIORTIY);
    }

    /**
     * Preprovided priority method, with a high priority.
     *
     * @param onSuccess
     * @param onError
     */
    public final void subscribeHighPriority(TmoConsumer<? super T> onSuccess, TmoConsumer<? super T> onError) {
        subscribePriority(onSuccess, onError, HIGH_PRIORTIY);
    }

    /**
     * Runs the callable on the calling thread and passes its response to onNext.
     *
     * @throws Exception
     */
    public final void subscribeInThread(TmoConsumer<NetworkResponse> onNext) throws Exception {
        // Runs synchronously and bypasses IOManager. The callable must return a NetworkResponse,
        // and an exception from call reaches the caller without onNext being invoked.
        onNext.accept((NetworkResponse) this.call());
    }

    //placeholder methods similar to an actual observable; they do nothing.
    public void subscribeOn(Observer observer) {

    }

    public void subscribeActual(Observer observer) {

    }

}
