/*
 * Static lock, user id and flag shared by all callers.
 */
package app.brirono;

public abstract class GlobalState {
    public static final Object LOCK = new Object();
    public static int userId;
    public static boolean lastFetched;
}
