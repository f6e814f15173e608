/*
 * Holds one mutable int counter, retryCount, which starts at 0.
 */
package app.auth.model;

public final class RetryState {
    public int retryCount;
}
