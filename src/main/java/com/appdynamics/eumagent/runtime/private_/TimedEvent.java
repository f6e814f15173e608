/*
 * Immutable holder that ties an event name to its type, flags and source; all fields are final and
 * set only once.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class TimedEvent {
    public final String name;
    public final int type;
    public final int flags;
    public final EventSource source;

    public TimedEvent(String name, int type, int flags, EventSource source) {
        this.name = name;
        this.type = type;
        this.flags = flags;
        this.source = source;
    }
}
