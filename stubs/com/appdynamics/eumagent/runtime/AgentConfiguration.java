/*
 * Stand-in for the AppDynamics EUM agent's AgentConfiguration (com.appdynamics.eumagent.runtime),
 * which no registry serves. Written from the app's own calls: the builder methods that
 * VvmKoinApplication uses, holding the values for Instrumentation.start. Not the vendor's code.
 */
package com.appdynamics.eumagent.runtime;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AgentConfiguration {

    public final String appKey;
    public final Context context;
    public final int loggingLevel;
    public final Set<String> excludedUrlPatterns;

    private AgentConfiguration(Builder builder) {
        this.appKey = builder.appKey;
        this.context = builder.context;
        this.loggingLevel = builder.loggingLevel;
        this.excludedUrlPatterns = Collections.unmodifiableSet(new HashSet<>(builder.excludedUrlPatterns));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String appKey;
        private Context context;
        private int loggingLevel;
        private final Set<String> excludedUrlPatterns = new HashSet<>();

        private Builder() {
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withLoggingLevel(int loggingLevel) {
            this.loggingLevel = loggingLevel;
            return this;
        }

        public Builder withExcludedUrlPatterns(Set<String> patterns) {
            if (patterns != null) {
                excludedUrlPatterns.addAll(patterns);
            }
            return this;
        }

        public AgentConfiguration build() {
            if (appKey == null || appKey.isEmpty()) {
                throw new IllegalArgumentException("appKey must be set");
            }
            return new AgentConfiguration(this);
        }
    }
}
