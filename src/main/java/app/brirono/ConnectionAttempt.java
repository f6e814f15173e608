/*
 * Holds the state of one connection attempt against a client: a status code, extras, a result
 * value and a resolved flag, with subclasses supplying failure handling and the resolution check.
 */
package app.brirono;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionAttempt {
    public final ConnectionClient client;
    public Object result;
    public boolean resolved;
    public final ConnectionClient ownerClient;
    public final int statusCode;
    public final Bundle extras;

    public ConnectionAttempt(ConnectionClient client, int i, Bundle bundle) {
        // client and ownerClient are both set to the same object.
        this.ownerClient = client;
        Boolean valueOf = Boolean.TRUE;
        this.client = client;
        // result starts as Boolean.TRUE and resolved starts as false.
        this.result = valueOf;
        this.resolved = false;
        this.statusCode = i;
        this.extras = bundle;
    }

    public abstract void onFailure(ConnectionResult result);

    public abstract boolean isResolved();
}
