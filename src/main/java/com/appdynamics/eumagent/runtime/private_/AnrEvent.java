/*
 * Carries an "anr" event with its start and end timestamps and an optional Java stack trace, which
 * writeJson emits as "javaStackTrace" through ConnectionTracker's stack-trace writer.
 */
package com.appdynamics.eumagent.runtime.private_;

import json.JsonWriter;

public final class AnrEvent extends BaseEvent {

    public final StackTraceElement[] stackTrace;

    public AnrEvent(final Timestamp startTime,
                    final Timestamp endTime,
                    final StackTraceElement[] stackTrace) {
        super("anr", startTime, endTime);
        this.stackTrace = stackTrace;
    }

    @Override
    public final void writeJson(final JsonWriter w) {
        // A null trace omits the field entirely.
        if (stackTrace == null) return;
        w.name("javaStackTrace");
        ConnectionTracker.writeStackTrace(w, stackTrace);
    }
}
