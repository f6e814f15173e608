/*
 * Launches a stored intent for a result through a lifecycle host, with request code 2, skipping
 * the call when the intent is null.
 */
package app.brirono;

import android.content.Intent;

import app.gmsapi.LifecycleHost;

public final class FragmentStarter extends StartIntentTask {
    public final Intent intent;
    public final LifecycleHost host;

    public FragmentStarter(Intent intent, LifecycleHost host) {
        super();
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void start() {
        Intent intent = this.intent;
        if (intent != null) {
            this.host.startActivityForResult(intent, 2);
        }
    }
}
