package com.valsaro.pr.eventcollector.history;

/**
 * Debug switch of the event collector's history, set together with the connection SDK's debug
 * mode.
 */
public class EventCollectorHistory {

    public static boolean debugEnabled = false;

    public static void setIsDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
