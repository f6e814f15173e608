package com.valsaro.pr.eventcollector.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The event collector's stored values (shared preferences "event_collector").
 */
public class PrefDB {

    public static final String PREFS_NAME = "event_collector";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
