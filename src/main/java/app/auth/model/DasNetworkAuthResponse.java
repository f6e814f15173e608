/*
 * Holds a deserialized authentication response with seven fields, including a nested AccessToken2
 * and a list of string maps. childSerializers supplies the list serializer for idTokens. The
 * constructor accepts a bit mask of the elements that were read, and it rejects input unless all
 * seven bits are set. equals, hashCode and toString cover all seven fields in declaration order.
 * In hashCode, three fields are treated as possibly null.
 */
package app.auth.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class DasNetworkAuthResponse
{
    /**
     * Shared companion object, reached through this static field.
     */
    public static final DasNetworkAuthResponseCompanion serializer = new DasNetworkAuthResponseCompanion();
    public static final KSerializer[] childSerializers;

    public final String userId;
    public final String tmobileid;
    public final String sessionNumber;
    public final String redirectUri;
    public final String expiryDate;
    public final AccessToken2 accessToken;
    public final List idTokens;

    static {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Only slot 6, idTokens, gets an entry here: an ArrayList of LinkedHashMaps from String to
        // String. Slots 0 to 5 are null.
        childSerializers = new KSerializer[] { null, null, null, null, null, null, new kotlinx.serialization.internal.ArrayListSerializer(new kotlinx.serialization.internal.LinkedHashMapSerializer(stringSerializer, stringSerializer)) };
    }

    public DasNetworkAuthResponse(int seenFields, String userId, String tmobileid, String sessionNumber, String redirectUri, String expiryDate, AccessToken2 accessToken, List idTokens) {
        // All seven elements must have been present in the serialized form.
        if (127 != (seenFields & 127)) {
            // Example: if idTokens is missing, the mask is 63, and 63 & 127 = 63 ≠ 127. That
            // reaches this call, which reports the gap using the serializer's descriptor.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 127, DasNetworkAuthResponseSerializer.descriptor);
            throw null;
        }
        this.userId = userId;
        this.tmobileid = tmobileid;
        this.sessionNumber = sessionNumber;
        this.redirectUri = redirectUri;
        this.expiryDate = expiryDate;
        this.accessToken = accessToken;
        this.idTokens = idTokens;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DasNetworkAuthResponse)) return false;
        DasNetworkAuthResponse otherResponse = (DasNetworkAuthResponse) other;
        return Intrinsics.areEqual(this.userId, otherResponse.userId) && Intrinsics.areEqual(this.tmobileid, otherResponse.tmobileid) && Intrinsics.areEqual(this.sessionNumber, otherResponse.sessionNumber) && Intrinsics.areEqual(this.redirectUri, otherResponse.redirectUri) && Intrinsics.areEqual(this.expiryDate, otherResponse.expiryDate) && Intrinsics.areEqual(this.accessToken, otherResponse.accessToken) && Intrinsics.areEqual(this.idTokens, otherResponse.idTokens);
    }

    public final int hashCode() {
        // Uses the usual ×31 chaining. userId, tmobileid, accessToken and idTokens are
        // dereferenced directly, so a null in any of them throws NullPointerException.
        // sessionNumber, redirectUri and expiryDate add 0 when null.
        final int h = ((this.userId.hashCode() * 31) + this.tmobileid.hashCode()) * 31;
        final String sessionNumber = this.sessionNumber;
        final int n = h + ((sessionNumber == null) ? 0 : sessionNumber.hashCode());
        final String redirectUri = this.redirectUri;
        final int n2 = n * 31 + ((redirectUri == null) ? 0 : redirectUri.hashCode());
        final String expiryDate = this.expiryDate;
        return this.idTokens.hashCode() + (this.accessToken.hashCode() + ((n2 * 31 + ((expiryDate != null) ? expiryDate.hashCode() : 0)) * 31)) * 31;
    }

    public final String toString() {
        // Prints every field, nested objects included, via their own toString.
        final StringBuilder sb = new StringBuilder("DasNetworkAuthResponse(userId=");
        sb.append(this.userId);
        sb.append(", tmobileid=");
        sb.append(this.tmobileid);
        sb.append(", sessionNumber=");
        sb.append(this.sessionNumber);
        sb.append(", redirectUri=");
        sb.append(this.redirectUri);
        sb.append(", expiryDate=");
        sb.append(this.expiryDate);
        sb.append(", accessToken=");
        sb.append(this.accessToken);
        sb.append(", idTokens=");
        sb.append(this.idTokens);
        sb.append(')');
        return sb.toString();
    }
}
