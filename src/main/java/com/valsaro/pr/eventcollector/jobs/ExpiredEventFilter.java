package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.annotations.SerializedName;

/**
 * Limits for the stored events whose type matches a pattern (SQL LIKE, e.g. "observability%"):
 * how many may wait and for how long.
 */
public class ExpiredEventFilter {

    @SerializedName("filter")
    public String filter;

    /**
     * Most events of this kind kept; the oldest beyond it are removed.
     */
    @SerializedName("max_queue_length")
    public int maxQueueLength;

    /**
     * Age in milliseconds after which an event of this kind is removed unsent.
     */
    @SerializedName("expiration_ms")
    public long expirationMs;
}
