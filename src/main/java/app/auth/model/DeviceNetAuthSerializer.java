/*
 * Converts DeviceNetAuth to and from kotlinx serialization formats through one shared instance and
 * a descriptor built at class load. The descriptor's eleven elements fix the indices that
 * deserialize switches on and serialize writes, and the mask bits in DeviceNetAuth stand for them
 * (bit = 1 << index). deserialize records which elements appeared and passes that mask to
 * DeviceNetAuth's mask constructor, which rejects missing required fields and fills defaults.
 * serialize leaves out an optional field when it equals the default that constructor would fill,
 * so decoding the output on the same device rebuilds an equal value.
 */
package app.auth.model;

import android.os.Build;

import com.valsaro.commonssdk.ntp.NetworkUtils;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class DeviceNetAuthSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final DeviceNetAuthSerializer INSTANCE;
    public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is created first because the descriptor receives it as its owning serializer.
        DeviceNetAuthSerializer deviceNetAuthSerializer = new DeviceNetAuthSerializer();
        INSTANCE = deviceNetAuthSerializer;
        // The serial name here does not follow this class's own package; the count of 11 must
        // match the addElement calls below.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor =
                new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                        "com.valsaro.datsdk.networkauthentication.model.DeviceNetAuth",
                        deviceNetAuthSerializer, 11);
        // The order of elements sets indices 0 to 10, which must match the deserialize cases, the
        // serialize calls and the mask bits in DeviceNetAuth. The false flags mark deviceId (bit
        // 1), cnf (bit 8) and network (bit 32) as required, which gives the 41 the constructor
        // checks; every other element is optional.
        serialDescriptor.addElement("deviceId", false);
        serialDescriptor.addElement("imei", true);
        serialDescriptor.addElement("imsi", true);
        serialDescriptor.addElement("cnf", false);
        serialDescriptor.addElement("os", true);
        serialDescriptor.addElement("network", false);
        serialDescriptor.addElement("fcmId", true);
        serialDescriptor.addElement("osVersion", true);
        serialDescriptor.addElement("deviceName", true);
        serialDescriptor.addElement("make", true);
        serialDescriptor.addElement("model", true);
        descriptor = serialDescriptor;
    }

    /**
     * Returns one serializer per element in descriptor order, each wrapped as nullable. Every
     * field therefore accepts null, including the required ones and the network enum, whose
     * serializer comes from DeviceNetAuth.serializers[5].
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] kSerializerArr = DeviceNetAuth.serializers;
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        return new KSerializer[]{
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kSerializerArr[5]),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        KSerializer[] kSerializerArr = DeviceNetAuth.serializers;
        // The return value is ignored, because fields are always read through the
        // decodeElementIndex loop below.
        compositeDecoder.decodeSequentially();
        String deviceId = null;
        String imei = null;
        String imsi = null;
        String cnf = null;
        String os = null;
        NetworkUtils.NetworkType network = null;
        String fcmId = null;
        String osVersion = null;
        String deviceName = null;
        String make = null;
        String model = null;
        // Bits mark which fields were present in the input.
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            // -1 marks the end of the structure, and any index above 10 falls to the default case
            // and is rejected.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The current value is passed in as the previous value. If a key appears twice
                    // the later value is kept, and setting its bit again changes nothing.
                    deviceId = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 0, kotlinx.serialization.internal.StringSerializer.INSTANCE, deviceId);
                    mask |= 1;
                    break;
                case 1:
                    imei = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 1, kotlinx.serialization.internal.StringSerializer.INSTANCE, imei);
                    mask |= 2;
                    break;
                case 2:
                    imsi = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 2, kotlinx.serialization.internal.StringSerializer.INSTANCE, imsi);
                    mask |= 4;
                    break;
                case 3:
                    cnf = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 3, kotlinx.serialization.internal.StringSerializer.INSTANCE, cnf);
                    mask |= 8;
                    break;
                case 4:
                    os = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 4, kotlinx.serialization.internal.StringSerializer.INSTANCE, os);
                    mask |= 16;
                    break;
                case 5:
                    // The enum serializer comes from DeviceNetAuth.serializers, so network is
                    // decoded and encoded with the same instance.
                    network = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 5, kSerializerArr[5], network);
                    mask |= 32;
                    break;
                case 6:
                    fcmId = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 6, kotlinx.serialization.internal.StringSerializer.INSTANCE, fcmId);
                    mask |= 64;
                    break;
                case 7:
                    osVersion = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 7, kotlinx.serialization.internal.StringSerializer.INSTANCE, osVersion);
                    mask |= 128;
                    break;
                case 8:
                    deviceName = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 8, kotlinx.serialization.internal.StringSerializer.INSTANCE, deviceName);
                    mask |= 256;
                    break;
                case 9:
                    make = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 9, kotlinx.serialization.internal.StringSerializer.INSTANCE, make);
                    mask |= 512;
                    break;
                case 10:
                    model = compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor, 10, kotlinx.serialization.internal.StringSerializer.INSTANCE, model);
                    mask |= 1024;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // A field sent as an explicit null still sets its bit. Input with a null deviceId but with
        // cnf and network present passes the required check with deviceId null, and an explicit
        // null os stays null instead of becoming "Android". A missing deviceId, cnf or network
        // makes the constructor throw.
        return new DeviceNetAuth(mask, deviceId, imei, imsi, cnf, os, network, fcmId, osVersion, deviceName,
                make, model);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The class has no type parameters, so there are no type-argument serializers.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the null checks, so a value of another type fails with
        // ClassCastException first.
        DeviceNetAuth deviceNetAuth = (DeviceNetAuth) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceNetAuth, "value");
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        // deviceId, cnf and network are always written, even when null.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, deviceNetAuth.deviceId);
        // Optional fields are written only when they differ from their defaults, unless defaults are forced.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || deviceNetAuth.imei != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, deviceNetAuth.imei);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || deviceNetAuth.imsi != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, deviceNetAuth.imsi);
        }
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, deviceNetAuth.cnf);
        // A null os differs from "Android" and is written out, so it decodes back as null instead
        // of turning into the default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.os, "Android")) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, deviceNetAuth.os);
        }
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, DeviceNetAuth.serializers[5], deviceNetAuth.network);
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || deviceNetAuth.fcmId != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, deviceNetAuth.fcmId);
        }
        // The default is the API level of the device doing the encoding. When osVersion is left
        // out, decoding fills in the decoding device's own level, which may differ.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7)
                || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.osVersion, String.valueOf(Build.VERSION.SDK_INT))) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, deviceNetAuth.osVersion);
        }
        boolean encodeDeviceName;
        // Build.DEVICE is cut to 50 characters just as the constructor cuts it. Without the cut, a
        // long device name would never match and would always be written.
        if (!compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8)) {
            String device = Build.DEVICE;
            encodeDeviceName = !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.deviceName,
                    device.length() > 50 ? device.substring(0, 50) : device);
        } else {
            encodeDeviceName = true;
        }
        if (encodeDeviceName) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, stringSerializer, deviceNetAuth.deviceName);
        }
        // make and model are likewise skipped when they equal this device's Build.MANUFACTURER and
        // Build.MODEL.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.make, Build.MANUFACTURER)) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, stringSerializer, deviceNetAuth.make);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || !kotlin.jvm.internal.Intrinsics.areEqual(deviceNetAuth.model, Build.MODEL)) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, stringSerializer, deviceNetAuth.model);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}
