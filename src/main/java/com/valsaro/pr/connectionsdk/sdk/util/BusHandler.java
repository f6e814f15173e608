package com.valsaro.pr.connectionsdk.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * By subclassing Handler, its message passing mechanism is utilized. In this case,
 * a message processed by current message queue gets handled here.
 */
public final class BusHandler extends Handler {

    /**
     * Handler runs on the looper of the thread that creates it.
     */
    public BusHandler() {
        // Binds to the looper of the creating thread, so end points are called on that thread.
        super(Looper.myLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message with no obj is ignored. Any other obj must be a BusMessage, or the cast
        // throws.
        if (msg.obj != null) {
            BusMessage busMessage = (BusMessage) msg.obj;
            for (OnewayBus.EndPoint endPoint : busMessage.channel.endPoints) {
                endPoint.newEvent(busMessage.payload);
            }
        }
    }

}
