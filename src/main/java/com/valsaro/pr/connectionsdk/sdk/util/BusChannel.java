package com.valsaro.pr.connectionsdk.sdk.util;

import java.util.ArrayList;

/**
 * A channel holding the end points that receive the messages posted through its handler.
 */
public final class BusChannel {

    /**
     * Set by the owner of the channel; payloads posted through this handler go to the end points
     * below.
     */
    public BusHandler handler;

    /**
     * Each payload posted on this channel reaches every end point here, in list order.
     */
    public final ArrayList<OnewayBus.EndPoint> endPoints = new ArrayList<>();

}
