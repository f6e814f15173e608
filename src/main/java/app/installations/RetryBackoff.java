/*
 * Tracks server response codes to decide the earliest time of the next request. Success-like codes
 * reset the failure count, while other codes raise it and set nextRequestTimeMillis to the current
 * time plus a backoff, all under the instance lock.
 */
package app.installations;

import java.util.concurrent.TimeUnit;

import util.Utils;

public final class RetryBackoff {
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    public final Utils clock = Utils.getInstance();
    public int failureCount;
    public long nextRequestTimeMillis;

    public final void onResponseCode(int statusCode) {
        synchronized (this) {
            // 2xx, 401 and 404 count as success, and a success leaves nextRequestTimeMillis
            // unchanged.
            boolean success = (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
            if (success) {
                synchronized (this) {
                    this.failureCount = 0;
                }
            } else {
                long backoffIntervalMillis;
                failureCount += 1;
                synchronized (this) {
                    // Retryable errors back off exponentially up to 30 minutes; any other failure waits a day.
                    boolean isRetryableStatusCode = (statusCode == 429 || (statusCode >= 500 && statusCode < 600));
                    if (!isRetryableStatusCode) {
                        backoffIntervalMillis = ONE_DAY_MILLIS;
                    } else {
                        // Example: the third failure since the last success, with code 503, gives
                        // 8 plus 0-999, which is 8 to 1007 ms. The 1,800,000 ms cap first applies
                        // at failureCount 21, where 2^21 is 2,097,152.
                        double retryPeriodSeconds = Math.pow(2.0D, failureCount);
                        clock.getClass();
                        backoffIntervalMillis = (long) Math.min(retryPeriodSeconds + (long) (1000.0 * Math.random()), THIRTY_MINUTES_MILLIS);
                    }
                }
                Utils utils = this.clock;
                utils.systemClock.getClass();
                this.nextRequestTimeMillis = System.currentTimeMillis() + backoffIntervalMillis;
            }
        }
    }
}
