package com.valsaro.vvm.application;

import com.valsaro.visualvoicemail.timber.Timber;

/**
 * Tagged log calls of the SIT controllers, handed to the app's Timber; a throwable travels with
 * the message.
 */
public class VVMLog {

    private VVMLog() {
    }

    public static void d(String tag, String msg) {
        Timber.Forest.tag(tag).d(msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Timber.Forest.tag(tag).d(t, msg);
    }

    public static void i(String tag, String msg) {
        Timber.Forest.tag(tag).i(msg);
    }

    public static void e(String tag, String msg) {
        Timber.Forest.tag(tag).e(msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Timber.Forest.tag(tag).e(t, msg);
    }
}
