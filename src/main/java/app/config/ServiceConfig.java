/*
 * Holder that bundles an options object, a settings source and two dependency providers, each
 * assigned once in the constructor and exposed as a public final field.
 */
package app.config;

import com.google.firebase.g_2;

import providers.DependencyProvider;

import settings.SettingsSource;

public final class ServiceConfig {
    public final g_2 options;
    public final SettingsSource settings;
    public final DependencyProvider primary;
    public final DependencyProvider secondary;

    public ServiceConfig(g_2 options, DependencyProvider primary, DependencyProvider secondary, SettingsSource settings) {
        this.options = options;
        this.settings = settings;
        this.primary = primary;
        this.secondary = secondary;
    }
}
