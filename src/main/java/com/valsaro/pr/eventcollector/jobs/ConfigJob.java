/*
 * Parses a JSON configuration with Gson into an EventCollectorConfig and makes it EventManager's
 * static config, swapping it while holding the lock on the EventManager class.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.pr.eventcollector.EventManager;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;

/**
 * Replaces the EventManager's configuration with the one given (same form as
 * collector_config.json).
 */
public class ConfigJob extends Job {

    public final EventManager eventManager;
    public JsonElement configuration;

    public ConfigJob(EventManager eventManager) {
        this.eventManager = eventManager;
        this.name = "ConfigJob";
        this.jobId = 2;
    }

    @Override
    public void runJob() {
        // With no configuration the current config stays; parsing happens outside the lock, which
        // guards only the swap.
        if (configuration != null) {
            EventCollectorConfig newConfig = new Gson().fromJson(configuration, EventCollectorConfig.class);
            synchronized (EventManager.class) {
                EventManager.config = newConfig;
            }
        }
    }
}
