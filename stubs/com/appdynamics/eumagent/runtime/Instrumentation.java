/*
 * Stand-in for the AppDynamics EUM agent's entry point (com.appdynamics.eumagent.runtime), which
 * no registry serves. Written from the app's one call, Instrumentation.start(config): it keeps the
 * configuration and reports nothing anywhere (no collector is reached from here).
 */
package com.appdynamics.eumagent.runtime;

import android.util.Log;

public final class Instrumentation {

    private static volatile AgentConfiguration configuration;

    private Instrumentation() {
    }

    public static synchronized void start(AgentConfiguration agentConfiguration) {
        if (agentConfiguration == null) {
            throw new IllegalArgumentException("configuration must not be null");
        }
        if (configuration != null) {
            return;
        }
        configuration = agentConfiguration;
        Log.i("AppDynamics", "agent stand-in started; " + agentConfiguration.excludedUrlPatterns.size()
                + " excluded URL patterns, nothing is reported");
    }
}
