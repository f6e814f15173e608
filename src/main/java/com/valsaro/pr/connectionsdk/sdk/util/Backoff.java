package com.valsaro.pr.connectionsdk.sdk.util;

import java.util.Random;

/**
 * Retry policy of a request: how many retries follow a failed call and how long to wait before
 * each. The wait doubles from one second on every retry and is spread by the randomization factor
 * (0.5 gives 50% to 150% of the interval).
 */
public class Backoff {

    public static final long INITIAL_INTERVAL_MS = 1000L;
    public static final long MAX_INTERVAL_MS = 60000L;

    public final int retries;
    public final double randomizationFactor;
    public int attempt = 0;
    public final Random random = new Random();

    public Backoff(int retries, double randomizationFactor) {
        this.retries = retries;
        this.randomizationFactor = randomizationFactor;
    }

    public int getRetries() {
        return retries;
    }

    public synchronized long nextBackoffInMills() {
        long interval = Math.min(MAX_INTERVAL_MS, INITIAL_INTERVAL_MS << Math.min(attempt, 16));
        attempt++;
        double delta = randomizationFactor * interval;
        double min = interval - delta;
        double max = interval + delta;
        return (long) (min + random.nextDouble() * (max - min));
    }
}
