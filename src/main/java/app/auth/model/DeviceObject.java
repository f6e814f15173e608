/*
 * Carries ten strings describing a device as an immutable serializable value. One constructor
 * serves deserialization and requires all ten fields in the bit mask. The other builds a value
 * directly: it null-checks five arguments and fixes deviceOs to "Android". equals, hashCode and
 * toString each walk every field in declaration order.
 */
package app.auth.model;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class DeviceObject {

    public final String deviceId;
    public final String xDeviceId;
    public final String datType;
    public final String fcmToken;
    public final String deviceOs;
    public final String make;
    public final String model;
    public final String deviceName;
    public final String nokNokDeviceId;
    public final String networkType;

    /**
     * Bit i of seen stands for the i-th field in declaration order. Once the mask check passes,
     * the values are stored without any null checks.
     */
    public DeviceObject(
            int seen,
            String deviceId,
            String xDeviceId,
            String datType,
            String fcmToken,
            String deviceOs,
            String make,
            String model,
            String deviceName,
            String nokNokDeviceId,
            String networkType) {

        // 1023 is 2^10 - 1, meaning all ten bits are set, so every field is required. If any bit
        // is missing, throwMissingFieldException throws and construction never completes.
        if (1023 != (seen & 1023)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1023, DeviceObjectSerializer.descriptor);
            throw null;
        }

        this.deviceId = deviceId;
        this.xDeviceId = xDeviceId;
        this.datType = datType;
        this.fcmToken = fcmToken;
        this.deviceOs = deviceOs;
        this.make = make;
        this.model = model;
        this.deviceName = deviceName;
        this.nokNokDeviceId = nokNokDeviceId;
        this.networkType = networkType;
    }

    /**
     * This constructor has no deviceOs parameter. make, model, deviceName and nokNokDeviceId are
     * not checked and may be null, which equals, hashCode and toString all tolerate.
     */
    public DeviceObject(
            String deviceId,
            String xDeviceId,
            String datType,
            String fcmToken,
            String make,
            String model,
            String deviceName,
            String nokNokDeviceId,
            String networkType) {

        // Each check throws at once, naming the parameter, so a null argument never reaches a
        // field.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(xDeviceId, "xDeviceId");
        Intrinsics.checkNotNullParameter(datType, "datType");
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        Intrinsics.checkNotNullParameter(networkType, "networkType");

        this.deviceId = deviceId;
        this.xDeviceId = xDeviceId;
        this.datType = datType;
        this.fcmToken = fcmToken;
        // Every instance built through this constructor reports "Android", whatever device data is
        // passed in.
        this.deviceOs = "Android";
        this.make = make;
        this.model = model;
        this.deviceName = deviceName;
        this.nokNokDeviceId = nokNokDeviceId;
        this.networkType = networkType;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeviceObject)) {
            return false;
        }

        DeviceObject deviceObject = (DeviceObject) object;

        // The comparison stops at the first field that differs. Intrinsics.areEqual treats two
        // nulls as equal, so null optional fields still compare correctly.
        if (!Intrinsics.areEqual(this.deviceId, deviceObject.deviceId))
            return false;
        if (!Intrinsics.areEqual(this.xDeviceId, deviceObject.xDeviceId))
            return false;
        if (!Intrinsics.areEqual(this.datType, deviceObject.datType))
            return false;
        if (!Intrinsics.areEqual(this.fcmToken, deviceObject.fcmToken))
            return false;
        if (!Intrinsics.areEqual(this.deviceOs, deviceObject.deviceOs))
            return false;
        if (!Intrinsics.areEqual(this.make, deviceObject.make))
            return false;
        if (!Intrinsics.areEqual(this.model, deviceObject.model))
            return false;
        if (!Intrinsics.areEqual(this.deviceName, deviceObject.deviceName))
            return false;
        if (!Intrinsics.areEqual(this.nokNokDeviceId, deviceObject.nokNokDeviceId))
            return false;

        return Intrinsics.areEqual(this.networkType, deviceObject.networkType);
    }

    /**
     * deviceId, xDeviceId, datType, fcmToken, deviceOs and networkType are dereferenced without
     * null checks, so hashCode needs them non-null. The direct constructor ensures this; the
     * deserializing constructor does not check.
     */
    @Override
    public final int hashCode() {
        // The fields are folded in declaration order. make, model, deviceName and nokNokDeviceId
        // count as 0 when null. Each step multiplies by 31.
        int hash = ((deviceId.hashCode() * 31) + xDeviceId.hashCode()) * 31;
        hash = ((hash) + datType.hashCode()) * 31;
        hash = ((hash) + fcmToken.hashCode()) * 31;
        hash = ((hash) + deviceOs.hashCode()) * 31;
        hash = ((hash) + (make == null ? 0 : make.hashCode())) * 31;
        hash = ((hash) + (model == null ? 0 : model.hashCode())) * 31;

        String deviceNameValue = this.deviceName;
        hash += deviceNameValue == null ? 0 : deviceNameValue.hashCode();
        hash *= 31;

        String nokNokDeviceIdValue = this.nokNokDeviceId;
        hash += nokNokDeviceIdValue == null ? 0 : nokNokDeviceIdValue.hashCode();
        hash *= 31;

        // The last field is added with no trailing multiply, so the result is previous * 31 +
        // networkType.hashCode(). Overflow wraps silently in int arithmetic.
        hash += networkType.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // StringBuilder.append writes a null field as the text "null", so a printed value never
        // omits a field.
        StringBuilder sb = new StringBuilder("DeviceObject(deviceId=");
        sb.append(deviceId);
        sb.append(", xDeviceId=");
        sb.append(xDeviceId);
        sb.append(", datType=");
        sb.append(datType);
        sb.append(", fcmToken=");
        sb.append(fcmToken);
        sb.append(", deviceOs=");
        sb.append(deviceOs);
        sb.append(", make=");
        sb.append(make);
        sb.append(", model=");
        sb.append(model);
        sb.append(", deviceName=");
        sb.append(deviceName);
        sb.append(", nokNokDeviceId=");
        sb.append(nokNokDeviceId);
        sb.append(", networkType=");
        return sb.append(networkType).append(")").toString();
    }
}
