package com.valsaro.vvm.application;

import com.valsaro.visualvoicemail.timber.Timber;

/**
 * Log calls of the older classes, handed to the app's Timber so they reach the same planted trees
 * as the rest of the app.
 */
public class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        Timber.Forest.tag(tag).d(msg);
    }

    public static void w(String tag, String msg) {
        Timber.Forest.tag(tag).w(msg);
    }

    public static void e(String tag, String msg) {
        Timber.Forest.tag(tag).e(msg);
    }
}
