/*
 * Wraps one of two deferred tasks in a Runnable; the constructor used fixes kind, which picks the
 * branch in run() and toString(). Kind 0 clears the session tracker's pending stop and, unless
 * skipped, dispatches an "App Stop" lifecycle event with the stored event name and callback. Kind
 * 1 passes stored metadata and, unless skipped, a user property to the target, or logs a discard
 * when its service field is null. Fields are Object and cast back per kind.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.measurement.internal.n2_2;
import com.google.android.gms.measurement.internal.y_2;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;
import validation.Checks;

public final class DeferredAction implements Runnable {
    // 0: delayed app stop, 1: user property update
    public final int kind;
    public final Object target;
    /**
     * Public and mutable; kind 0 starts false, so the App Stop dispatch can still be cancelled
     * before run().
     */
    public boolean skipped;
    public final Object callback;
    public final Object argument;

    public DeferredAction(final SessionTracker target, final String event, final LifecycleCallback2 callback) {
        kind = 0;
        this.target = target;
        skipped = false;
        argument = event;
        this.callback = callback;
    }

    public DeferredAction(
            final n2_2 target, final zzo metadata,
            final boolean skipped, final zznt userProperty
    ) {
        kind = 1;
        argument = metadata;
        this.skipped = skipped;
        callback = userProperty;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                final SessionTracker sessionTracker = (SessionTracker) target;
                // Cleared first, even when skipped, so the tracker stops referring to this
                // finished action.
                sessionTracker.pendingOnStop = null;
                if (!skipped) {
                    m4_2.j("Lifecycle: App Stop");
                    sessionTracker.dispatchLifecycleEvent((String) argument, "App Stop", (LifecycleCallback2) callback);
                }
                break;
            }
            case 1: {
                final n2_2 client = (n2_2) target;
                final y_2 service = client.f;
                if (service == null) {
                    client.d().p.b("Discarding data. Failed to set user property");
                } else {
                    final zzo metadata = (zzo) argument;
                    Checks.checkNotNull(metadata);
                    zznt userProperty = null;
                    if (!skipped) {
                        userProperty = (zznt) callback;
                    }
                    client.S(service, userProperty, metadata);
                    client.d0();
                }
                break;
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 gets a custom label, e.g. DelayedOnStop(name); kind 1 falls back to Object's
        // default.
        switch (kind) {
            default: {
                return super.toString();
            }
            case 0: {
                final StringBuilder sb = new StringBuilder("DelayedOnStop(");
                sb.append((String) argument);
                sb.append(")");
                return sb.toString();
            }
        }
    }
}
