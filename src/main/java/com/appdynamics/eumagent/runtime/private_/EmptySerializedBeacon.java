/*
 * Concrete final subclass of SerializedBeacon; the no-argument form yields null contents at
 * timestamp zero.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class EmptySerializedBeacon extends SerializedBeacon {

    protected EmptySerializedBeacon() {
        super(null, 0L);
    }

    EmptySerializedBeacon(String contents, long timestamp) {
        super(contents, timestamp);
    }
}
