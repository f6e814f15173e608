/*
 * Stand-in for the identity helper library's SitAgentServiceConnection
 * (com.valsaro.tmoid.helperlib.sit), which no registry serves. The real connection binds the SIT
 * agent; in LOCAL mode this plain stand-in creates the in-process SitAgent stand-in and reports the
 * connection on the main thread, as a bound service connection does.
 */
package com.valsaro.tmoid.helperlib.sit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valsaro.tmoid.helperlib.AgentNotFoundException;
import com.valsaro.tmoid.helperlib.AgentServiceConnectionMode;

public class SitAgentServiceConnection {

    public interface ConnectedCallback {
        void onServiceConnected(SitAgentServiceConnection sitAgentServiceConnection);
    }

    private final SitAgent sitAgent;

    public SitAgentServiceConnection(Context context, final ConnectedCallback callback, AgentServiceConnectionMode mode)
            throws AgentNotFoundException {
        sitAgent = new SitAgent(context.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onServiceConnected(SitAgentServiceConnection.this);
            }
        });
    }

    public SitAgent getSitAgent() {
        return sitAgent;
    }

    /**
     * The in-process agent holds no binding, so there is nothing to release.
     */
    public void finishService(Context context) {
    }

    /**
     * The in-process agent is always found, so there is no missing agent to resolve.
     */
    public static void handleAgentNotFound(Activity activity) {
    }
}
