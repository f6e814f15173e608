/*
 * Extends ListEvent; both constructors pass null and 2 to the ListEvent constructor.
 */
package app.auth.model;

public final class SdkAuthException extends ListEvent {
    public SdkAuthException(Exception ex) {
        super(null, 2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ex, "ex");
    }

    public SdkAuthException() {
        super(null, 2);
    }
}
