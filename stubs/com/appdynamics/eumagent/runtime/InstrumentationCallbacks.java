/*
 * Stand-in for the AppDynamics EUM agent's activity hooks (com.appdynamics.eumagent.runtime), which
 * no registry serves. The agent's build step adds these calls to activities; here they are the
 * members that NotificationProxyActivity calls, and they record nothing: no agent runs.
 */
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

public final class InstrumentationCallbacks {

    private InstrumentationCallbacks() {
    }

    public static void onCreateCalled(Activity activity, Bundle savedInstanceState) {
    }

    public static void onStartCalled(Activity activity) {
    }

    public static void onRestartCalled(Activity activity) {
    }

    public static void onResumeCalled(Activity activity) {
    }

    public static void onPauseCalled(Activity activity) {
    }

    public static void onStopCalled(Activity activity) {
    }

    public static void onDestroyCalled(Activity activity) {
    }

    public static void onConfigurationChangedCalled(Activity activity, Configuration configuration) {
    }

    public static void dispatchTouchEventCalled(Activity activity, MotionEvent event) {
    }
}
