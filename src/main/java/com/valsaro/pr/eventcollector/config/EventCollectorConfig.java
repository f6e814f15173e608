package com.valsaro.pr.eventcollector.config;

import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.eventcollector.jobs.ExpiredEventFilter;

import java.util.List;

/**
 * Configuration of the event collector, read from the asset collector_config.json or handed in
 * through EventCollector.setConfiguraion: where and whether to send, how many events per request,
 * and the limits per kind of event.
 */
public class EventCollectorConfig {

    @SerializedName("collector_url")
    public String url;

    @SerializedName("sending")
    public boolean sending = true;

    @SerializedName("batch_size")
    public int batchSize = 50;

    @SerializedName("filters")
    public List<ExpiredEventFilter> filters;

    public boolean eventCollectorSending() {
        return sending;
    }

    public List<ExpiredEventFilter> getCurrentFilters() {
        return filters;
    }

    public String getUrl() {
        return url;
    }

    public int getBatchSize() {
        return batchSize;
    }
}
