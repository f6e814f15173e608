package com.valsaro.pr.connectionsdk.sdk.util;

/**
 * Debug bus of the connection SDK: payloads posted on a {@link BusChannel} reach its end points
 * on the thread of the channel's {@link BusHandler}.
 */
public final class OnewayBus {

    /**
     * Receiver of the payloads posted on a channel.
     */
    public interface EndPoint {
        void newEvent(Object payload);
    }
}
