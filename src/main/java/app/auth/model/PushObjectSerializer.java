/*
 * Converts PushObject values to and from a kotlinx.serialization structure of seven required
 * elements: operation and flow as strings, and five booleans for push and biometric state. The
 * static block builds one shared INSTANCE and the descriptor, which fixes the element indexes 0 to
 * 6. deserialize reads elements in whatever order the decoder reports them, sets one bit per
 * element in a mask, and passes the mask with the values to PushObject. serialize always writes
 * all seven elements in index order, without skipping defaults.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PushObjectSerializer implements GeneratedSerializer {
    /**
     * Shared singleton; the descriptor below is built with it as its owning serializer.
     */
    public static final PushObjectSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PushObjectSerializer pushObjectSerializer = new PushObjectSerializer();
        INSTANCE = pushObjectSerializer;
        // The element count of 7 fixes the valid indexes at 0 to 6, which deserialize, serialize
        // and childSerializers all use by position.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.internal.model.PushObject", pushObjectSerializer, 7);
        // false marks the element as required rather than optional; the same holds for all seven.
        desc.addElement("operation", false);
        desc.addElement("push_notification_enabled_device", false);
        desc.addElement("push_notification_enabled_app", false);
        desc.addElement("bio_capable", false);
        desc.addElement("bio_enabled", false);
        desc.addElement("bio_registered", false);
        desc.addElement("flow", false);
        descriptor = desc;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // The order matches the element indexes: a string at 0 and 6, and booleans at 1 to 5.
        return new KSerializer[]{stringSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, stringSerializer};
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // PushObject has no type parameters, so there are no type argument serializers to supply.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        composite.decodeSequentially();
        boolean reading = true;
        // bit n is set when element n was read
        int seenMask = 0;
        // These start at false or null, and a missing element keeps that starting value; the mask
        // is what shows whether it was actually read.
        boolean pushNotificationEnabledDevice = false;
        boolean pushNotificationEnabledApp = false;
        boolean bioCapable = false;
        boolean bioEnabled = false;
        boolean bioRegistered = false;
        String operation = null;
        String flow = null;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            // Each element index n sets bit 1 shifted left by n.
            switch (index) {
                // The decoder returns -1 once no elements remain.
                case -1:
                    reading = false;
                    break;
                case 0:
                    operation = composite.decodeStringElement(desc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    pushNotificationEnabledDevice = composite.decodeBooleanElement(desc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    pushNotificationEnabledApp = composite.decodeBooleanElement(desc, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    bioCapable = composite.decodeBooleanElement(desc, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    bioEnabled = composite.decodeBooleanElement(desc, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    bioRegistered = composite.decodeBooleanElement(desc, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    flow = composite.decodeStringElement(desc, 6);
                    // Example: reading all seven elements leaves seenMask at 127, while input
                    // without flow leaves it at 63.
                    seenMask |= 64;
                    break;
                default:
                    // Any index outside -1 to 6 fails the whole read.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // The mask goes in first, ahead of the values in index order.
        return new PushObject(seenMask, operation, pushNotificationEnabledDevice, pushNotificationEnabledApp, bioCapable, bioEnabled, bioRegistered, flow);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        PushObject pushObject = (PushObject) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(pushObject, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(desc);
        // Unlike AppNetAuthSerializer, every element is written unconditionally, so the output
        // always holds all seven.
        composite.encodeStringElement(desc, 0, pushObject.operation);
        composite.encodeBooleanElement(desc, 1, pushObject.pushNotificationEnabledDevice);
        composite.encodeBooleanElement(desc, 2, pushObject.pushNotificationEnabledApp);
        composite.encodeBooleanElement(desc, 3, pushObject.bioCapable);
        composite.encodeBooleanElement(desc, 4, pushObject.bioEnabled);
        composite.encodeBooleanElement(desc, 5, pushObject.bioRegistered);
        composite.encodeStringElement(desc, 6, pushObject.flow);
        // endStructure closes the structure opened by beginStructure and has to come after the
        // last element is written.
        composite.endStructure(desc);
    }
}
