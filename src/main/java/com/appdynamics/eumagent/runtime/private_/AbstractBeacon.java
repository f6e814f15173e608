/*
 * Abstract beacon base that passes null for all three base-event arguments.
 */
package com.appdynamics.eumagent.runtime.private_;

public abstract class AbstractBeacon extends BaseEvent {

    protected AbstractBeacon() {
        super(null, null, null);
    }

}
