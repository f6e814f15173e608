package com.valsaro.vvm.application.permissions;

/**
 * Receives the outcome of an asynchronous check.
 */
public interface ResultListener<T> {

    void onResult(T result);
}
