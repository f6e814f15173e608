/*
 * Request body bundling push state, device and app details and OAuth parameters, marked
 * @Serializable and read through UpdatePushDbRequestSerializer. Code builds it from a HashMap of
 * parameters. The decoder uses the bitmask constructor, which requires all four fields. equals,
 * hashCode and toString cover push, device, app and oauthParams.
 */
package app.auth.model;

import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class UpdatePushDBRequest {
    /**
     * Slot 3 lines up with oauthParams as the fourth field; the other three slots are null.
     */
    public static final KSerializer[] serializers;
    public final AppObject app;
    public final DeviceObject device;
    public final Map oauthParams;
    public final PushObject push;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Only oauthParams (a String-to-String map) needs its own child serializer.
        serializers = new KSerializer[]{null, null, null, new kotlinx.serialization.internal.LinkedHashMapSerializer(stringSerializer, stringSerializer)};
    }

    /**
     * The HashMap argument is stored in the Map field as given, and none of the four arguments is
     * null-checked.
     */
    public UpdatePushDBRequest(PushObject pushObject, DeviceObject deviceObject, AppObject appObject, HashMap oauthParams) {
        this.push = pushObject;
        this.device = deviceObject;
        this.app = appObject;
        this.oauthParams = oauthParams;
    }

    public UpdatePushDBRequest(int seen, PushObject pushObject, DeviceObject deviceObject, AppObject appObject, Map oauthParams) {
        // 15 is four set bits, one per field; a request decoded without oauthParams, say, has a
        // bit clear and fails here.
        if (15 != (seen & 15)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, UpdatePushDbRequestSerializer.descriptor);
            throw null;
        }
        this.push = pushObject;
        this.device = deviceObject;
        this.app = appObject;
        this.oauthParams = oauthParams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdatePushDBRequest)) {
            return false;
        }
        UpdatePushDBRequest updatePushDBRequest = (UpdatePushDBRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.push, updatePushDBRequest.push)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.device, updatePushDBRequest.device)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.app, updatePushDBRequest.app)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.oauthParams, updatePushDBRequest.oauthParams);
    }

    @Override
    public final int hashCode() {
        // Folds push, device, app and oauthParams in that order with multiply-by-31, the same
        // fields equals compares.
        return this.oauthParams.hashCode() + ((this.app.hashCode() + ((this.device.hashCode() + (this.push.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "UpdatePushDBRequest(push=" + this.push + ", device=" + this.device + ", app=" + this.app + ", oauthParams=" + this.oauthParams + ")";
    }
}
