/*
 * Pairs an msisdn with a carrier token, and has two ways to build it. The mask-checked constructor
 * is for deserialized data. The direct constructor requires a non-null carrierToken but allows
 * msisdn to be null. equals and hashCode follow that split: msisdn is null-tolerant and
 * carrierToken is not.
 */
package app.auth.model;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class NetworkDetails
{
    public final String msisdn;
    public final String carrierToken;

    public NetworkDetails(int seenFields, String msisdn, String carrierToken) {
        // Both elements must have been present in the serialized form.
        if (3 != (seenFields & 3)) {
            // Example: a payload with only msisdn gives mask 1, and 1 & 3 ≠ 3, so it ends here.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 3, NetworkDetailsSerializer.descriptor);
            throw null;
        }
        this.msisdn = msisdn;
        this.carrierToken = carrierToken;
    }

    public NetworkDetails(String msisdn, String carrierToken) {
        // Only carrierToken is checked; a null msisdn is stored as is.
        Intrinsics.checkNotNullParameter(carrierToken, "carrierToken");
        this.msisdn = msisdn;
        this.carrierToken = carrierToken;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkDetails)) return false;
        NetworkDetails otherDetails = (NetworkDetails) other;
        return Intrinsics.areEqual(this.msisdn, otherDetails.msisdn) && Intrinsics.areEqual(this.carrierToken, otherDetails.carrierToken);
    }

    public final int hashCode() {
        // A null msisdn contributes 0, so the hash becomes just carrierToken.hashCode().
        return this.carrierToken.hashCode() + ((this.msisdn == null ? 0 : this.msisdn.hashCode()) * 31);
    }

    public final String toString() {
        return new StringBuilder("NetworkDetails(msisdn=").append(this.msisdn).append(", carrierToken=").append(this.carrierToken).append(")").toString();
    }
}
