package com.valsaro.vvm.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older classes' settings, kept in their own private preferences file. Only the roaming switch
 * is held here: sync over a roaming network is allowed only when it is on.
 */
public class Preferences {

    private static final String PREFS_NAME = "com.valsaro.vvm.application.Preferences";
    private static final String KEY_ROAMING = "roaming";

    private static Preferences sPreferences;

    private final SharedPreferences mStorage;

    private Preferences(Context context) {
        mStorage = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Preferences getPreferences(Context context) {
        if (sPreferences == null) {
            sPreferences = new Preferences(context.getApplicationContext());
        }
        return sPreferences;
    }

    public boolean getRoaming() {
        return mStorage.getBoolean(KEY_ROAMING, false);
    }
}
