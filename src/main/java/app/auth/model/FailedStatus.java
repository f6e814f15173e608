/*
 * Passes the label "Failed" and false to FlagHolder.
 */
package app.auth.model;

public final class FailedStatus extends FlagHolder {
    public FailedStatus() {
        super("Failed", false);
    }
}
