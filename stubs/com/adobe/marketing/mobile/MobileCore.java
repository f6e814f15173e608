/*
 * Stand-in for Adobe Mobile Core's MobileCore (com.adobe.marketing.mobile), which no registry
 * serves. Written from the calls of the analytics SDK (TmoAdobeSdkProvider) and the network task
 * (MobileCore.log). Nothing is sent anywhere: actions, states and lifecycle calls go to the log.
 */
package com.adobe.marketing.mobile;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobileCore {

    private static final String TAG = "MobileCore";

    private MobileCore() {
    }

    public static void setAdvertisingIdentifier(String advertisingIdentifier) {
        Log.d(TAG, "advertising identifier " + (advertisingIdentifier == null ? "cleared" : "set"));
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        record("action", action, contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        record("state", state, contextData);
    }

    public static void collectPii(Map<String, String> data) {
        Log.d(TAG, "pii keys " + (data == null ? "[]" : data.keySet()));
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        record("lifecycle", "start", additionalContextData);
    }

    public static void lifecyclePause() {
        record("lifecycle", "pause", null);
    }

    public static void log(LoggingMode mode, String tag, String message) {
        switch (mode == null ? LoggingMode.DEBUG : mode) {
            case ERROR:
                Log.e(tag, message);
                break;
            case WARNING:
                Log.w(tag, message);
                break;
            case DEBUG:
                Log.d(tag, message);
                break;
            default:
                Log.v(tag, message);
                break;
        }
    }

    private static void record(String kind, String name, Map<String, String> data) {
        Log.d(TAG, kind + " " + name + " " + (data == null ? "{}" : new HashMap<>(data)));
    }
}
