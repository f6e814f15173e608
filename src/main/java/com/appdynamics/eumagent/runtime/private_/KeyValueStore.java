/*
 * Defines a key-value persistence contract for long and string entries, with clear and a
 * boolean-returning commit.
 */
package com.appdynamics.eumagent.runtime.private_;

public interface KeyValueStore {
    void clear();
    boolean commit();
    long getLong(String key, long defaultValue);
    String getString(String key, String defaultValue);
    void putLong(String key, long value);
    void putString(String key, String value);
}
