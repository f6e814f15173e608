/*
 * Factory whose h() creates EmptySerializedBeacon instances from given contents and timestamp; the
 * superclass receives a null Strings argument.
 */
package com.appdynamics.eumagent.runtime.private_;

import text.Strings;

public final class SerializedBeaconFactory extends androidx.databinding.v_2 {

    @Override
    public final SerializedBeacon h(final String contents, final long timestamp) {
        return new EmptySerializedBeacon(contents,timestamp);
    }

    protected SerializedBeaconFactory() {
        super((Strings) null);
    }

}
