/*
 * Stand-in for the AppDynamics EUM agent's activity hooks (com.appdynamics.eumagent.runtime), which
 * no registry serves. The agent's build step adds these calls to activities; here they are the
 * members that NotificationProxyActivity and the screens' fragments call, and they record nothing:
 * no agent runs. A click listener handed to setOnClickListenerCalled is set on its view, as the
 * woven call does.
 */
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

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

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void onStartCalled(Fragment fragment) {
    }

    public static void onResumeCalled(Fragment fragment) {
    }

    public static void onPauseCalled(Fragment fragment) {
    }

    public static void onStopCalled(Fragment fragment) {
    }

    // Network hooks that the agent's build step puts around URLConnection calls: they record
    // nothing; the two stream hooks hand back the connection's own stream.
    public static void requestAboutToBeSent(java.net.URLConnection connection) {
    }

    public static void requestSent(java.net.URLConnection connection) {
    }

    public static void requestHarvestable(java.net.URLConnection connection) {
    }

    public static void networkError(java.net.URLConnection connection, java.io.IOException error) {
    }

    public static java.io.InputStream getInputStream(java.net.URLConnection connection) throws java.io.IOException {
        return connection.getInputStream();
    }

    public static java.io.InputStream getErrorStream(java.net.URLConnection connection) {
        return connection instanceof java.net.HttpURLConnection ? ((java.net.HttpURLConnection) connection).getErrorStream() : null;
    }
}
