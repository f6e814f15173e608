/*
 * Carries the body of a network-authentication request as an immutable serializable value: device
 * and app details, network details, a transaction id and a map of OAuth parameters. The
 * constructor that takes a mask serves deserialization and accepts the fields only when all five
 * were read. The other constructor builds requests in code and rejects a null transId. Equality,
 * hashing and the text form cover all five fields.
 */
package app.auth.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class DasNetworkAuthRequest {

    /**
     * Only the fifth slot, oauthParams, has an explicit serializer, which handles the map as
     * string keys to string values held in a LinkedHashMap, so entry order is kept.
     */
    public static final KSerializer[] serializers = {null, null, null, null, new kotlinx.serialization.internal.LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)};
    public final DeviceNetAuth device;
    public final AppNetAuth app;
    public final NetworkDetails networkDetails;
    public final String transId;
    public final Map oauthParams;

    public DasNetworkAuthRequest(int seen, DeviceNetAuth deviceNetAuth, AppNetAuth appNetAuth, NetworkDetails networkDetails, String transId, Map oauthParams) {
        // 31 is the low five bits, one per field; for example, a mask of 15 lacks bit 4 and goes
        // to the missing-field exception with 31 as the expected mask.
        if (31 == (seen & 31)) {
            this.device = deviceNetAuth;
            this.app = appNetAuth;
            this.networkDetails = networkDetails;
            this.transId = transId;
            this.oauthParams = oauthParams;
        } else {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 31, DasNetworkAuthRequestSerializer.descriptor);
            throw null;
        }
    }

    /**
     * Only transId is checked for null; device, app, networkDetails and oauthParams may be null,
     * which equals and hashCode tolerate through areEqual and Objects.hashCode.
     */
    public DasNetworkAuthRequest(DeviceNetAuth deviceNetAuth, AppNetAuth appNetAuth, NetworkDetails networkDetails, String transId, LinkedHashMap oauthParams) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transId, "transId");
        this.device = deviceNetAuth;
        this.app = appNetAuth;
        this.networkDetails = networkDetails;
        this.transId = transId;
        this.oauthParams = oauthParams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DasNetworkAuthRequest)) {
            return false;
        }
        DasNetworkAuthRequest dasNetworkAuthRequest = (DasNetworkAuthRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.device, dasNetworkAuthRequest.device)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.app, dasNetworkAuthRequest.app)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.networkDetails, dasNetworkAuthRequest.networkDetails)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.transId, dasNetworkAuthRequest.transId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.oauthParams, dasNetworkAuthRequest.oauthParams)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain in field order; Objects.hashCode gives 0 for null fields,
        // while transId's own hashCode is called, so transId must be non-null.
        return Objects.hashCode(this.oauthParams) + (((Objects.hashCode(this.networkDetails) + ((Objects.hashCode(this.app) + (Objects.hashCode(this.device) * 31)) * 31)) * 31) + this.transId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "DasNetworkAuthRequest(device=" + this.device + ", app=" + this.app + ", networkDetails=" + this.networkDetails + ", transId=" + this.transId + ", oauthParams=" + this.oauthParams + ")";
    }
}
