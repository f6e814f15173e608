/*
 * Launches a stored intent for a result from an activity, using request code 2, and does nothing
 * when no intent was given.
 */
package app.brirono;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter extends StartIntentTask {
    public final Activity activity;
    public final int requestCode;
    public final Intent intent;

    public ActivityStarter(Activity activity, Intent intent) {
        super();
        this.intent = intent;
        this.activity = activity;
        // Request code is fixed, so the activity's result callback always receives 2 for this
        // launch.
        this.requestCode = 2;
    }

    @Override
    public final void start() {
        Intent intent = this.intent;
        // A null intent turns start into a no-op.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
