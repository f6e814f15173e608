/*
 * Immutable record of push-notification and biometric state for one operation and flow, marked
 * @Serializable and decoded through PushObjectSerializer. Code builds it with the seven-argument
 * constructor, which null-checks only operation and flow. The decoder uses the bitmask
 * constructor, which refuses input missing any field. equals, hashCode and toString cover all
 * seven fields, booleans included.
 */
package app.auth.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class PushObject {

    public final boolean pushNotificationEnabledDevice;

    public final boolean pushNotificationEnabledApp;

    public final boolean bioCapable;

    public final String operation;

    public final boolean bioEnabled;

    public final boolean bioRegistered;

    public final String flow;

    /**
     * Arguments map one-to-one onto fields with no defaults; the boolean order is device push, app
     * push, bioCapable, bioEnabled, bioRegistered.
     */
    public PushObject(String operation, boolean pushNotificationEnabledDevice, boolean pushNotificationEnabledApp, boolean bioCapable, boolean bioEnabled, boolean bioRegistered, String flow) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flow, "flow");
        this.operation = operation;
        this.pushNotificationEnabledDevice = pushNotificationEnabledDevice;
        this.pushNotificationEnabledApp = pushNotificationEnabledApp;
        this.bioCapable = bioCapable;
        this.bioEnabled = bioEnabled;
        this.bioRegistered = bioRegistered;
        this.flow = flow;
    }

    /**
     * seen holds one bit per decoded field, and 127 is the seven low bits set, so all seven fields
     * are required; for example seen 63 has the top bit clear and throws.
     */
    public PushObject(int seen, String operation, boolean pushNotificationEnabledDevice, boolean pushNotificationEnabledApp, boolean bioCapable, boolean bioEnabled, boolean bioRegistered, String flow) {
        if (127 != (seen & 127)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 127, PushObjectSerializer.descriptor);
            throw null;
        }
        this.operation = operation;
        this.pushNotificationEnabledDevice = pushNotificationEnabledDevice;
        this.pushNotificationEnabledApp = pushNotificationEnabledApp;
        this.bioCapable = bioCapable;
        this.bioEnabled = bioEnabled;
        this.bioRegistered = bioRegistered;
        this.flow = flow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushObject)) {
            return false;
        }
        PushObject pushObject = (PushObject) obj;
        // Fields are compared in constructor parameter order and the method returns false at the
        // first mismatch; strings use areEqual, booleans use !=.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.operation, pushObject.operation)) {
            return false;
        }
        if (this.pushNotificationEnabledDevice != pushObject.pushNotificationEnabledDevice) {
            return false;
        }
        if (this.pushNotificationEnabledApp != pushObject.pushNotificationEnabledApp) {
            return false;
        }
        if (this.bioCapable != pushObject.bioCapable) {
            return false;
        }
        if (this.bioEnabled != pushObject.bioEnabled) {
            return false;
        }
        if (this.bioRegistered != pushObject.bioRegistered) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.flow, pushObject.flow);
    }

    @Override
    public final int hashCode() {
        // Booleans count as 1 or 0 and each step multiplies by 31, with flow's hash added last
        // without a multiply; for example two objects differing only in bioRegistered differ in
        // hash by exactly 31.
        int result = this.operation.hashCode() * 31;
        result = (result + (this.pushNotificationEnabledDevice ? 1 : 0)) * 31;
        result = (result + (this.pushNotificationEnabledApp ? 1 : 0)) * 31;
        result = (result + (this.bioCapable ? 1 : 0)) * 31;
        result = (result + (this.bioEnabled ? 1 : 0)) * 31;
        result = (result + (this.bioRegistered ? 1 : 0)) * 31;
        return this.flow.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Output lists operation first, then the five flags, then flow, each as name=value.
        StringBuilder sb = new StringBuilder("PushObject(operation=");
        sb.append(this.operation);
        sb.append(", pushNotificationEnabledDevice=");
        sb.append(this.pushNotificationEnabledDevice);
        sb.append(", pushNotificationEnabledApp=");
        sb.append(this.pushNotificationEnabledApp);
        sb.append(", bioCapable=");
        sb.append(this.bioCapable);
        sb.append(", bioEnabled=");
        sb.append(this.bioEnabled);
        sb.append(", bioRegistered=");
        sb.append(this.bioRegistered);
        sb.append(", flow=");
        return sb.append(this.flow).append(")").toString();
    }
}
