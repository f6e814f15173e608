/*
 * Mutable holder for three long time values: origin, receive and transmit.
 */
package app.auth.model;

public final class NtpTimestamps {
    public long originTime;
    public long receiveTime;
    public long transmitTime;
}
