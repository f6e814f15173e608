package com.valsaro.vvm.application.config;

/**
 * Settings of the SIT requests. This build has no configuration source that overrides them: the
 * service name is the caller's default, and a token counts as expired from its own expiration
 * time.
 */
public class ConfigProviderManager {

    private static final ConfigProviderManager sInstance = new ConfigProviderManager();

    private ConfigProviderManager() {
    }

    public static ConfigProviderManager getInstance() {
        return sInstance;
    }

    public String getServiceName(String defaultServiceName) {
        return defaultServiceName;
    }

    /**
     * The time, in milliseconds, from which a token that expires at expirationDate counts as
     * expired.
     */
    public long getSitExpirationTime(long expirationDate) {
        return expirationDate;
    }
}
