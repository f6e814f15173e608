/*
 * Holds an error string and its description, built from deserialized data. The constructor takes a
 * bit mask and requires bits 0 and 1 (mask 3), so input missing either element is rejected. equals
 * compares both strings. hashCode dereferences both without null checks.
 */
package app.auth.model;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ErrorNetworkAuth
{
    /**
     * Shared companion object, exposed through this static field.
     */
    public static final ErrorNetworkAuthCompanion serializer = new ErrorNetworkAuthCompanion();

    public final String error;
    public final String errorDescription;

    public ErrorNetworkAuth(int seenFields, String error, String errorDescription) {
        // Both elements must have been present in the serialized form.
        if (3 != (seenFields & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 3, ErrorNetworkAuthSerializer.descriptor);
            throw null;
        }
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorNetworkAuth)) return false;
        ErrorNetworkAuth otherError = (ErrorNetworkAuth) other;
        return Intrinsics.areEqual(this.error, otherError.error) && Intrinsics.areEqual(this.errorDescription, otherError.errorDescription);
    }

    public final int hashCode() {
        // Example: the hash is error.hashCode() × 31 + errorDescription.hashCode(); a null in
        // either field throws NullPointerException.
        return this.errorDescription.hashCode() + (this.error.hashCode() * 31);
    }

    public final String toString() {
        return new StringBuilder("ErrorNetworkAuth(error=").append(this.error).append(", errorDescription=").append(this.errorDescription).append(")").toString();
    }
}
