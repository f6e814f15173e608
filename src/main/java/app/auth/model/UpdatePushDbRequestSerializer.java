/*
 * Serializes and deserializes UpdatePushDBRequest as a structure of four elements: push, device,
 * app and oauthParams. The single instance and its descriptor are built once in the static
 * initializer. childSerializers, deserialize and serialize all rely on the same element indices 0
 * to 3. Nested values go through the PushObject, DeviceObject and AppObject serializers, and the
 * map uses the entry at index 3 of UpdatePushDBRequest.serializers.
 */
package app.auth.model;

import java.util.Map;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class UpdatePushDbRequestSerializer implements GeneratedSerializer {
    public static final UpdatePushDbRequestSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        UpdatePushDbRequestSerializer updatePushDbRequestSerializer = new UpdatePushDbRequestSerializer();
        INSTANCE = updatePushDbRequestSerializer;
        // The 4 is the element count. The addElement calls below assign indices 0 to 3 in call
        // order, so reordering them changes what each index means in every method here.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.internal.model.UpdatePushDBRequest", updatePushDbRequestSerializer, 4);
        // The false argument marks each element as not optional.
        serialDescriptor.addElement("push", false);
        serialDescriptor.addElement("device", false);
        serialDescriptor.addElement("app", false);
        serialDescriptor.addElement("oauthParams", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // This array must follow descriptor index order. Only slot 3, the oauthParams map, comes
        // from UpdatePushDBRequest.serializers.
        KSerializer[] serializers = UpdatePushDBRequest.serializers;
        return new KSerializer[]{PushObjectSerializer.INSTANCE, DeviceObjectSerializer.INSTANCE, AppObjectSerializer.INSTANCE, serializers[3]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        KSerializer[] serializers = UpdatePushDBRequest.serializers;
        // The return value is ignored, so decoding always goes through the index loop below.
        compositeDecoder.decodeSequentially();
        boolean keepReading = true;
        // Bits in seenFields: 1 is push, 2 is device, 4 is app and 8 is oauthParams. For example,
        // input with only push and app gives 5. The mask is handed to the UpdatePushDBRequest
        // constructor.
        int seenFields = 0;
        PushObject pushObject = null;
        DeviceObject deviceObject = null;
        AppObject appObject = null;
        Map oauthParams = null;
        while (keepReading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's signal that the structure has no more elements.
            if (index == -1) {
                keepReading = false;
            } else if (index == 0) {
                // The value decoded so far is passed back in as the previous value, so a repeated
                // key is decoded with the earlier result available.
                pushObject = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, PushObjectSerializer.INSTANCE, pushObject);
                seenFields |= 1;
            } else if (index == 1) {
                deviceObject = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, DeviceObjectSerializer.INSTANCE, deviceObject);
                seenFields |= 2;
            } else if (index == 2) {
                appObject = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, AppObjectSerializer.INSTANCE, appObject);
                seenFields |= 4;
            } else {
                // Any index other than -1 or 0 to 3 ends decoding with UnknownFieldException.
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                oauthParams = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, serializers[3], oauthParams);
                seenFields |= 8;
            }
        }
        // The structure must be closed before the result is built.
        compositeDecoder.endStructure(serialDescriptor);
        return new UpdatePushDBRequest(seenFields, pushObject, deviceObject, appObject, oauthParams);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the null checks, so an object of the wrong type fails with
        // ClassCastException first.
        UpdatePushDBRequest updatePushDBRequest = (UpdatePushDBRequest) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(updatePushDBRequest, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structureEncoder = encoder.beginStructure(serialDescriptor);
        KSerializer[] serializers = UpdatePushDBRequest.serializers;
        // All four elements are written unconditionally, in index order, each with the same
        // serializer used for decoding.
        structureEncoder.encodeSerializableElement(serialDescriptor, 0, PushObjectSerializer.INSTANCE, updatePushDBRequest.push);
        structureEncoder.encodeSerializableElement(serialDescriptor, 1, DeviceObjectSerializer.INSTANCE, updatePushDBRequest.device);
        structureEncoder.encodeSerializableElement(serialDescriptor, 2, AppObjectSerializer.INSTANCE, updatePushDBRequest.app);
        structureEncoder.encodeSerializableElement(serialDescriptor, 3, serializers[3], updatePushDBRequest.oauthParams);
        structureEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so an empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
