/*
 * Holds eleven device and network fields as an immutable value that kotlinx serialization can
 * encode and decode. DeviceNetAuthSerializer calls the first constructor after decoding. It passes
 * a mask with a bit set for each field found in the input; the constructor checks the required
 * bits and fills each absent optional field from this device's Build values or a fixed default.
 * The second constructor reads its mask the other way round: a set bit selects the default. In
 * both masks, bit n is field n in the serializer's descriptor order, which is also the order used
 * by equals, hashCode and toString.
 */
package app.auth.model;

import android.os.Build;

import com.valsaro.commonssdk.ntp.NetworkUtils;

import kotlinx.serialization.KSerializer;


@kotlinx.serialization.Serializable
public final class DeviceNetAuth {
    public final String cnf;
    public final String deviceId;
    public final String deviceName;
    public final String fcmId;
    public final String imei;
    public final String imsi;
    public final String make;
    public final String model;
    public final NetworkUtils.NetworkType network;
    public final String os;
    public final String osVersion;
    /**
     * Per-field serializer slots in descriptor order. Only index 5, the network enum, needs an
     * entry here; DeviceNetAuthSerializer takes it from this array both to encode and to decode.
     * The string fields use the built-in string serializer instead.
     */
    public static final KSerializer[] serializers = {null, null, null, null, null,
            (KSerializer) kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.valsaro.commonssdk.ntp.NetworkUtils.NetworkType", NetworkUtils.NetworkType.values()), null, null, null, null, null};

    /**
     * Bit n of mask means field n was present in the input, even if its value was null. For
     * example, mask 41 (only deviceId, cnf and network) leaves imei, imsi and fcmId null and sets
     * os to "Android". It sets osVersion to the API level as text (SDK_INT 34 gives "34") and
     * takes deviceName, make and model from Build.
     */
    public DeviceNetAuth(int mask, String deviceId, String imei, String imsi, String cnf, String os, NetworkUtils.NetworkType network, String fcmId, String osVersion, String deviceName, String make, String model) {
        // Bits 0, 3 and 5 (deviceId, cnf, network) are required.
        if (41 != (mask & 41)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 41, DeviceNetAuthSerializer.descriptor);
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only ends the branch for the compiler.
            throw null;
        }
        this.deviceId = deviceId;
        if ((mask & 2) == 0) {
            this.imei = null;
        } else {
            this.imei = imei;
        }
        if ((mask & 4) == 0) {
            this.imsi = null;
        } else {
            this.imsi = imsi;
        }
        this.cnf = cnf;
        if ((mask & 16) == 0) {
            this.os = "Android";
        } else {
            this.os = os;
        }
        this.network = network;
        if ((mask & 64) == 0) {
            this.fcmId = null;
        } else {
            this.fcmId = fcmId;
        }
        if ((mask & 128) == 0) {
            this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        } else {
            this.osVersion = osVersion;
        }
        if ((mask & 256) == 0) {
            String device = Build.DEVICE;
            // A device name longer than 50 characters keeps its first 50. The serializer makes the
            // same cut when it checks whether deviceName equals its default.
            this.deviceName = device.length() > 50 ? device.substring(0, 50) : device;
        } else {
            this.deviceName = deviceName;
        }
        if ((mask & 512) == 0) {
            this.make = Build.MANUFACTURER;
        } else {
            this.make = make;
        }
        if ((mask & 1024) == 0) {
            this.model = Build.MODEL;
        } else {
            this.model = model;
        }
    }

    /**
     * Here a set bit means "use the default" and a clear bit keeps the argument, the reverse of
     * the other constructor. os, osVersion, deviceName, make and model have no argument, so a
     * clear bit leaves them null. For example, mask 2006 (bits 1, 2, 4 and 6 to 10) yields the
     * same values as decoding input that holds only the required fields.
     */
    public DeviceNetAuth(String deviceId, String imei, String imsi, String cnf, NetworkUtils.NetworkType network, String fcmId, int mask) {
        imei = (mask & 2) != 0 ? null : imei;
        imsi = (mask & 4) != 0 ? null : imsi;
        fcmId = (mask & 64) != 0 ? null : fcmId;
        String osVersion = (mask & 128) != 0 ? String.valueOf(Build.VERSION.SDK_INT) : null;
        String deviceName;
        if ((mask & 256) != 0) {
            deviceName = Build.DEVICE;
            if (deviceName.length() > 50) {
                deviceName = deviceName.substring(0, 50);
            }
        } else {
            deviceName = null;
        }
        String make = (mask & 512) != 0 ? Build.MANUFACTURER : null;
        String model = (mask & 1024) != 0 ? Build.MODEL : null;
        // Unlike the other constructor, a clear bit 4 leaves os null here instead of "Android".
        String os = (mask & 16) != 0 ? "Android" : null;
        this.deviceId = deviceId;
        this.imei = imei;
        this.imsi = imsi;
        this.cnf = cnf;
        this.os = os;
        this.network = network;
        this.fcmId = fcmId;
        this.osVersion = osVersion;
        this.deviceName = deviceName;
        this.make = make;
        this.model = model;
    }

    /**
     * Compares all eleven fields in descriptor order. Intrinsics.areEqual treats two nulls as
     * equal, and network, being an enum, is compared by identity.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceNetAuth)) {
            return false;
        }
        DeviceNetAuth deviceNetAuth = (DeviceNetAuth) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, deviceNetAuth.deviceId) && kotlin.jvm.internal.Intrinsics.areEqual(this.imei, deviceNetAuth.imei) && kotlin.jvm.internal.Intrinsics.areEqual(this.imsi, deviceNetAuth.imsi) && kotlin.jvm.internal.Intrinsics.areEqual(this.cnf, deviceNetAuth.cnf) && kotlin.jvm.internal.Intrinsics.areEqual(this.os, deviceNetAuth.os) && this.network == deviceNetAuth.network && kotlin.jvm.internal.Intrinsics.areEqual(this.fcmId, deviceNetAuth.fcmId) && kotlin.jvm.internal.Intrinsics.areEqual(this.osVersion, deviceNetAuth.osVersion) && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceName, deviceNetAuth.deviceName) && kotlin.jvm.internal.Intrinsics.areEqual(this.make, deviceNetAuth.make) && kotlin.jvm.internal.Intrinsics.areEqual(this.model, deviceNetAuth.model);
    }

    /**
     * Adds each field's hash to a running total and multiplies by 31, in the same order that
     * equals compares fields. A null field counts as 0 and int overflow wraps, so a value with
     * every field null hashes to 0.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        Object deviceId = this.deviceId;
        // Also serves as the null case for model, the last field, which is added without a final
        // multiplication.
        int iHashCode = 0;
        int iHashCode2 = (deviceId == null ? 0 : deviceId.hashCode()) * 31;
        Object imei = this.imei;
        int iHashCode3 = (iHashCode2 + (imei == null ? 0 : imei.hashCode())) * 31;
        Object imsi = this.imsi;
        int iHashCode4 = (iHashCode3 + (imsi == null ? 0 : imsi.hashCode())) * 31;
        Object cnf = this.cnf;
        int iHashCode5 = (iHashCode4 + (cnf == null ? 0 : cnf.hashCode())) * 31;
        Object os = this.os;
        int iHashCode6 = (iHashCode5 + (os == null ? 0 : os.hashCode())) * 31;
        Object network = this.network;
        int iHashCode7 = (iHashCode6 + (network == null ? 0 : network.hashCode())) * 31;
        Object fcmId = this.fcmId;
        int iHashCode8 = (iHashCode7 + (fcmId == null ? 0 : fcmId.hashCode())) * 31;
        Object osVersion = this.osVersion;
        int iHashCode9 = (iHashCode8 + (osVersion == null ? 0 : osVersion.hashCode())) * 31;
        Object deviceName = this.deviceName;
        int iHashCode10 = (iHashCode9 + (deviceName == null ? 0 : deviceName.hashCode())) * 31;
        Object make = this.make;
        int iHashCode11 = (iHashCode10 + (make == null ? 0 : make.hashCode())) * 31;
        Object model = this.model;
        if (model != null) {
            iHashCode = model.hashCode();
        }
        return iHashCode11 + iHashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces DeviceNetAuth(deviceId=…, imei=…, …, model=…) with every field, and null fields
        // print as null.
        StringBuilder builder = new StringBuilder("DeviceNetAuth(deviceId=");
        builder.append(this.deviceId);
        builder.append(", imei=");
        builder.append(this.imei);
        builder.append(", imsi=");
        builder.append(this.imsi);
        builder.append(", cnf=");
        builder.append(this.cnf);
        builder.append(", os=");
        builder.append(this.os);
        builder.append(", network=");
        builder.append(this.network);
        builder.append(", fcmId=");
        builder.append(this.fcmId);
        builder.append(", osVersion=");
        builder.append(this.osVersion);
        builder.append(", deviceName=");
        builder.append(this.deviceName);
        builder.append(", make=");
        builder.append(this.make);
        builder.append(", model=");
        return builder.append(this.model).append(")").toString();
    }
}
