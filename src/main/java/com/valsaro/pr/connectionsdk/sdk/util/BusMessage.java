package com.valsaro.pr.connectionsdk.sdk.util;

/**
 * A message to be posted within the bus.
 * - It holds reference to payload Object (optional).
 */
public final class BusMessage {

    /**
     * Its end points receive the payload when the handler processes this message.
     */
    public BusChannel channel;
    public Object payload;
}
