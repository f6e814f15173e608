package app.auth.model;

import android.os.Build;

import com.valsaro.commonssdk.ntp.NetworkUtils$NetworkType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import text.Substrings;

/**
 * Serializer for DeviceNetAuth with 11 fields in fixed index order. Indexes here must line up with
 * the mask bits in DeviceNetAuth and with DeviceNetAuth.serializers.
 */
public final class DeviceNetAuthSerializer implements kotlinx.serialization.internal.f0_2 {
    public static final DeviceNetAuthSerializer INSTANCE;
    public static final kotlinx.serialization.internal.f1_2 descriptor;

    static {
        DeviceNetAuthSerializer deviceNetAuthSerializer = new DeviceNetAuthSerializer();
        INSTANCE = deviceNetAuthSerializer;
        kotlinx.serialization.internal.f1_2 serialDescriptor =
                new kotlinx.serialization.internal.f1_2(
                        "com.valsaro.datsdk.networkauthentication.model.DeviceNetAuth",
                        deviceNetAuthSerializer, 11);
        // The fields passed false, deviceId, cnf and network, are the ones mask 41 requires in
        // DeviceNetAuth: 1 + 8 + 32 = 41.
        serialDescriptor.k("deviceId", false);
        serialDescriptor.k("imei", true);
        serialDescriptor.k("imsi", true);
        serialDescriptor.k("cnf", false);
        serialDescriptor.k("os", true);
        serialDescriptor.k("network", false);
        serialDescriptor.k("fcmId", true);
        serialDescriptor.k("osVersion", true);
        serialDescriptor.k("deviceName", true);
        serialDescriptor.k("make", true);
        serialDescriptor.k("model", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // All eleven child serializers are wrapped the same way. Slot 5 comes from
        // DeviceNetAuth.serializers because network is the only non-string field.
        KSerializer[] kSerializerArr = DeviceNetAuth.serializers;
        kotlinx.serialization.internal.s1_2 stringSerializer = kotlinx.serialization.internal.s1_2.a;
        return new KSerializer[]{
                com.bumptech.glide.e_2.L(stringSerializer), com.bumptech.glide.e_2.L(stringSerializer),
                com.bumptech.glide.e_2.L(stringSerializer), com.bumptech.glide.e_2.L(stringSerializer),
                com.bumptech.glide.e_2.L(stringSerializer), com.bumptech.glide.e_2.L(kSerializerArr[5]),
                com.bumptech.glide.e_2.L(stringSerializer), com.bumptech.glide.e_2.L(stringSerializer),
                com.bumptech.glide.e_2.L(stringSerializer), com.bumptech.glide.e_2.L(stringSerializer),
                com.bumptech.glide.e_2.L(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.serialization.internal.f1_2 serialDescriptor = descriptor;
        ya.a compositeDecoder = decoder.a(serialDescriptor);
        KSerializer[] kSerializerArr = DeviceNetAuth.serializers;
        compositeDecoder.o();
        String deviceId = null;
        String imei = null;
        String imsi = null;
        String cnf = null;
        String os = null;
        NetworkUtils$NetworkType network = null;
        String fcmId = null;
        String osVersion = null;
        String deviceName = null;
        String make = null;
        String model = null;
        // Bits mark which fields were present in the input.
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            // -1 ends the loop; any index outside 0 to 10 throws UnknownFieldException.
            int index = compositeDecoder.n(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // A repeated key goes through the same case again and sets the same bit, so
                    // the mask does not change.
                    deviceId = (String) compositeDecoder.s(
                            serialDescriptor, 0, kotlinx.serialization.internal.s1_2.a, deviceId);
                    // Index n sets bit 1 << n; for example, index 10 sets 1024.
                    mask |= 1;
                    break;
                case 1:
                    imei = (String) compositeDecoder.s(
                            serialDescriptor, 1, kotlinx.serialization.internal.s1_2.a, imei);
                    mask |= 2;
                    break;
                case 2:
                    imsi = (String) compositeDecoder.s(
                            serialDescriptor, 2, kotlinx.serialization.internal.s1_2.a, imsi);
                    mask |= 4;
                    break;
                case 3:
                    cnf = (String) compositeDecoder.s(
                            serialDescriptor, 3, kotlinx.serialization.internal.s1_2.a, cnf);
                    mask |= 8;
                    break;
                case 4:
                    os = (String) compositeDecoder.s(
                            serialDescriptor, 4, kotlinx.serialization.internal.s1_2.a, os);
                    mask |= 16;
                    break;
                case 5:
                    network = (NetworkUtils$NetworkType) compositeDecoder.s(
                            serialDescriptor, 5, kSerializerArr[5], network);
                    mask |= 32;
                    break;
                case 6:
                    fcmId = (String) compositeDecoder.s(
                            serialDescriptor, 6, kotlinx.serialization.internal.s1_2.a, fcmId);
                    mask |= 64;
                    break;
                case 7:
                    osVersion = (String) compositeDecoder.s(
                            serialDescriptor, 7, kotlinx.serialization.internal.s1_2.a, osVersion);
                    mask |= 128;
                    break;
                case 8:
                    deviceName = (String) compositeDecoder.s(
                            serialDescriptor, 8, kotlinx.serialization.internal.s1_2.a, deviceName);
                    mask |= 256;
                    break;
                case 9:
                    make = (String) compositeDecoder.s(
                            serialDescriptor, 9, kotlinx.serialization.internal.s1_2.a, make);
                    mask |= 512;
                    break;
                case 10:
                    model = (String) compositeDecoder.s(
                            serialDescriptor, 10, kotlinx.serialization.internal.s1_2.a, model);
                    mask |= 1024;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.b(serialDescriptor);
        // Fields missing from the input stay null here. DeviceNetAuth then applies defaults or
        // throws, based on the mask.
        return new DeviceNetAuth(mask, deviceId, imei, imsi, cnf, os, network, fcmId, osVersion, deviceName,
                make, model);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return eb.l_2.a_2;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DeviceNetAuth deviceNetAuth = (DeviceNetAuth) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceNetAuth, "value");
        kotlinx.serialization.internal.f1_2 serialDescriptor = descriptor;
        ya.b_2 compositeEncoder = encoder.a(serialDescriptor);
        kotlinx.serialization.internal.s1_2 stringSerializer = kotlinx.serialization.internal.s1_2.a;
        // deviceId, cnf and network are always written, even when null.
        compositeEncoder.C(serialDescriptor, 0, stringSerializer, deviceNetAuth.deviceId);
        // Optional fields are written only when they differ from their defaults, unless defaults are forced.
        if (compositeEncoder.A(serialDescriptor) || deviceNetAuth.imei != null) {
            compositeEncoder.C(serialDescriptor, 1, stringSerializer, deviceNetAuth.imei);
        }
        if (compositeEncoder.A(serialDescriptor) || deviceNetAuth.imsi != null) {
            compositeEncoder.C(serialDescriptor, 2, stringSerializer, deviceNetAuth.imsi);
        }
        compositeEncoder.C(serialDescriptor, 3, stringSerializer, deviceNetAuth.cnf);
        // The comparison values must match the defaults in DeviceNetAuth's mask constructor.
        // Otherwise a value left out here would decode to something different.
        if (compositeEncoder.A(serialDescriptor) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.os, "Android")) {
            compositeEncoder.C(serialDescriptor, 4, stringSerializer, deviceNetAuth.os);
        }
        // network has no default and is written unconditionally.
        compositeEncoder.C(serialDescriptor, 5, DeviceNetAuth.serializers[5], deviceNetAuth.network);
        if (compositeEncoder.A(serialDescriptor) || deviceNetAuth.fcmId != null) {
            compositeEncoder.C(serialDescriptor, 6, stringSerializer, deviceNetAuth.fcmId);
        }
        if (compositeEncoder.A(serialDescriptor)
                || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.osVersion, String.valueOf(Build.VERSION.SDK_INT))) {
            compositeEncoder.C(serialDescriptor, 7, stringSerializer, deviceNetAuth.osVersion);
        }
        boolean encodeDeviceName;
        // Build.DEVICE is shortened only when longer than 50 characters, the same rule
        // DeviceNetAuth uses for its default. A 60-character device name is therefore compared in
        // its shortened form.
        if (!compositeEncoder.A(serialDescriptor)) {
            String device = Build.DEVICE;
            encodeDeviceName = !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.deviceName,
                    device.length() > 50 ? Substrings.substring(0, 50, device) : device);
        } else {
            encodeDeviceName = true;
        }
        if (encodeDeviceName) {
            compositeEncoder.C(serialDescriptor, 8, stringSerializer, deviceNetAuth.deviceName);
        }
        // make and model are compared against the current Build fields. Output for the same object
        // can therefore differ between devices.
        if (compositeEncoder.A(serialDescriptor) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.make, Build.MANUFACTURER)) {
            compositeEncoder.C(serialDescriptor, 9, stringSerializer, deviceNetAuth.make);
        }
        if (compositeEncoder.A(serialDescriptor) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.model, Build.MODEL)) {
            compositeEncoder.C(serialDescriptor, 10, stringSerializer, deviceNetAuth.model);
        }
        compositeEncoder.b(serialDescriptor);
    }
}
