package com.valsaro.vvm.application;

import com.valsaro.visualvoicemail.timber.Jargs;
import com.valsaro.visualvoicemail.timber.Timber;

import java.util.Map;

/**
 * Analytics events of the SIT controllers: the event name and its values go to the app's Timber
 * trees, which carry the app's remote logs.
 */
public class ExternalLogger {

    private static final String TAG = "ExternalLogger";

    private ExternalLogger() {
    }

    public static void logEvent(String event, Map<String, String> params) {
        Jargs<?>[] args = new Jargs<?>[params.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            args[i++] = Jargs.Companion.string(entry.getKey(), entry.getValue());
        }
        Timber.Forest.tag(TAG).i(event, args);
    }
}
