/*
 * Beacon whose payload is an already-serialized string, returned as is by getContents() and
 * appended verbatim by writeTo().
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;
import java.io.Writer;

public class SerializedBeacon extends Beacon {

    public final String contents;

    public SerializedBeacon(final String contents, final long timestamp) {
        super(timestamp);
        this.contents = contents;
    }

    @Override
    public final String getContents() {
        return contents;
    }

    @Override
    public final void writeTo(final Writer writer) throws IOException {
        // Written without escaping; null contents, as from the no-argument EmptySerializedBeacon,
        // append the text "null".
        writer.append(contents);
    }

    @Override
    public final String toString() {
        return "SerializedBeacon{" +
                "\"contents\":{" + contents + '}' +
                '}';
    }

}
