/*
 * Serializes and deserializes DeviceObject as a ten-element structure whose element names are the
 * wire keys. The static block fixes index order 0 to 9. childSerializers, deserialize and
 * serialize use that order, with elements 7 and 8 nullable. Decoding fills locals through a switch
 * on the element index and builds a bit mask with one bit per index. It then passes that mask and
 * all values to the DeviceObject constructor in index order. Encoding writes each field in the
 * same order.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DeviceObjectSerializer implements GeneratedSerializer {
    public static final DeviceObjectSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        final DeviceObjectSerializer instance;
        INSTANCE = (instance = new DeviceObjectSerializer());
        // The element count of 10 must match the number of addElement calls. Each call appends the
        // next index, so "device_id" is 0 and "network" is 9.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.internal.model.DeviceObject", instance, 10);
        serialDescriptor.addElement("device_id", false);
        serialDescriptor.addElement("x-device_id", false);
        serialDescriptor.addElement("dat_type", false);
        serialDescriptor.addElement("fcm_token", false);
        serialDescriptor.addElement("device_os", false);
        serialDescriptor.addElement("make", false);
        serialDescriptor.addElement("model", false);
        serialDescriptor.addElement("device_name", false);
        serialDescriptor.addElement("nok_nok_device_id", false);
        serialDescriptor.addElement("network", false);
        descriptor = serialDescriptor;
    }

    public DeviceObjectSerializer() {
    }

    public final KSerializer[] childSerializers() {
        // One StringSerializer instance is reused for every slot. Slots 7 and 8 wrap it with
        // getNullable so that null values are accepted.
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // device_name and nok_nok_device_id are nullable.
        return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer };
    }

    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor descriptor = DeviceObjectSerializer.descriptor;
        final CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // The return value is ignored, so elements are always read one at a time through
        // decodeElementIndex.
        compositeDecoder.decodeSequentially();
        String model = null;
        boolean reading = true;
        String make = null;
        String deviceOs = null;
        String fcmToken = null;
        String datType = null;
        String xDeviceId = null;
        String deviceId = null;
        // These two are held as Object because decodeNullableSerializableElement returns Object;
        // they are cast back to String when the constructor is called.
        Object deviceName = null;
        Object nokNokDeviceId = null;
        String network = null;
        // Bit mask of the elements that were read.
        int seenFields = 0;
        // Runs until index -1 arrives. Indices may come in any order, and any index not listed
        // throws UnknownFieldException.
        while (reading) {
            final int elementIndex = compositeDecoder.decodeElementIndex(descriptor);
            switch (elementIndex) {
                default: {
                    throw new UnknownFieldException(elementIndex);
                }
                case 9: {
                    network = compositeDecoder.decodeStringElement(descriptor, 9);
                    // Bit n marks index n. A payload with all ten elements gives 0x3FF = 1023; one
                    // without "network" gives 0x1FF = 511.
                    seenFields |= 0x200;
                    continue;
                }
                case 8: {
                    // Passes the value read so far as the previous value. A null in the payload
                    // stays null, but the bit is still set because the element was present.
                    nokNokDeviceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, nokNokDeviceId);
                    seenFields |= 0x100;
                    continue;
                }
                case 7: {
                    deviceName = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, deviceName);
                    seenFields |= 0x80;
                    continue;
                }
                case 6: {
                    model = compositeDecoder.decodeStringElement(descriptor, 6);
                    seenFields |= 0x40;
                    continue;
                }
                case 5: {
                    make = compositeDecoder.decodeStringElement(descriptor, 5);
                    seenFields |= 0x20;
                    continue;
                }
                case 4: {
                    deviceOs = compositeDecoder.decodeStringElement(descriptor, 4);
                    seenFields |= 0x10;
                    continue;
                }
                case 3: {
                    fcmToken = compositeDecoder.decodeStringElement(descriptor, 3);
                    seenFields |= 0x8;
                    continue;
                }
                case 2: {
                    datType = compositeDecoder.decodeStringElement(descriptor, 2);
                    seenFields |= 0x4;
                    continue;
                }
                case 1: {
                    xDeviceId = compositeDecoder.decodeStringElement(descriptor, 1);
                    seenFields |= 0x2;
                    continue;
                }
                case 0: {
                    deviceId = compositeDecoder.decodeStringElement(descriptor, 0);
                    seenFields |= 0x1;
                    continue;
                }
                case -1: {
                    reading = false;
                    continue;
                }
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Argument order must match the DeviceObject constructor, which receives the mask to judge
        // which elements were read.
        return new DeviceObject(seenFields, deviceId, xDeviceId, datType, fcmToken, deviceOs, make, model, (String)deviceName, (String)nokNokDeviceId, network);
    }

    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor)DeviceObjectSerializer.descriptor;
    }

    public final void serialize(final Encoder encoder, final Object o) {
        final DeviceObject deviceObject = (DeviceObject)o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(deviceObject, "value");
        final PluginGeneratedSerialDescriptor descriptor = DeviceObjectSerializer.descriptor;
        final CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        structureEncoder.encodeStringElement(descriptor, 0, deviceObject.deviceId);
        structureEncoder.encodeStringElement(descriptor, 1, deviceObject.xDeviceId);
        structureEncoder.encodeStringElement(descriptor, 2, deviceObject.datType);
        structureEncoder.encodeStringElement(descriptor, 3, deviceObject.fcmToken);
        structureEncoder.encodeStringElement(descriptor, 4, deviceObject.deviceOs);
        structureEncoder.encodeStringElement(descriptor, 5, deviceObject.make);
        structureEncoder.encodeStringElement(descriptor, 6, deviceObject.model);
        // Elements 7 and 8 go through the nullable path, so a null field is written as an explicit
        // null rather than failing.
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        structureEncoder.encodeNullableSerializableElement(descriptor, 7, stringSerializer, deviceObject.deviceName);
        structureEncoder.encodeNullableSerializableElement(descriptor, 8, stringSerializer, deviceObject.nokNokDeviceId);
        // Index 9 is written from networkType, even though its wire name is "network".
        structureEncoder.encodeStringElement(descriptor, 9, deviceObject.networkType);
        structureEncoder.endStructure(descriptor);
    }

    /**
     * DeviceObject has no type parameters, so the shared empty array is returned.
     */
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
