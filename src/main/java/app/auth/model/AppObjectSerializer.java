/*
 * Reads and writes AppObject as a five-element kotlinx.serialization structure. The static block
 * builds a single INSTANCE and a descriptor naming the elements app_version, asdk_version, cnf, os
 * and os_version, all required, in that index order. serialize writes the fields by index 0 to 4.
 * deserialize loops over the indices the decoder reports, collecting each value and a seen bitmask
 * that the AppObject bitmask constructor then checks. The descriptor, childSerializers and both
 * directions must keep the same index-to-field mapping.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AppObjectSerializer implements GeneratedSerializer {
    public static final AppObjectSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        AppObjectSerializer appObjectSerializer = new AppObjectSerializer();
        INSTANCE = appObjectSerializer;
        // The final argument, 5, is the element count and must match the five addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.internal.model.AppObject", appObjectSerializer, 5);
        // The false flag marks each element as not optional, so every one must appear when
        // decoding.
        pluginGeneratedSerialDescriptor.addElement("app_version", false);
        pluginGeneratedSerialDescriptor.addElement("asdk_version", false);
        pluginGeneratedSerialDescriptor.addElement("cnf", false);
        pluginGeneratedSerialDescriptor.addElement("os", false);
        pluginGeneratedSerialDescriptor.addElement("os_version", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Order matches the descriptor indices: four strings for indices 0 to 3, then an int for
        // os_version at index 4.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(desc);
        boolean running = true;
        composite.decodeSequentially();
        String os = null;
        // seen gathers one bit per decoded index (index 0 sets 1, index 4 sets 16); the field
        // locals stay null or 0 until read.
        int seen = 0;
        int osVersion = 0;
        String appVersion = null;
        String asdkVersion = null;
        String cnf = null;
        while (running) {
            int index = composite.decodeElementIndex(desc);
            // -1 is the decoder's end-of-structure marker; any index other than 0 to 4 throws
            // UnknownFieldException.
            if (index == -1) {
                running = false;
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                throw new UnknownFieldException(index);
                            }
                            osVersion = composite.decodeIntElement(desc, 4);
                            seen |= 16;
                        } else {
                            os = composite.decodeStringElement(desc, 3);
                            seen |= 8;
                        }
                    } else {
                        cnf = composite.decodeStringElement(desc, 2);
                        seen |= 4;
                    }
                } else {
                    asdkVersion = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                }
            } else {
                appVersion = composite.decodeStringElement(desc, 0);
                seen |= 1;
            }
        }
        composite.endStructure(desc);
        // Missing fields are caught here, not in the loop: the constructor throws unless seen is
        // 31.
        return new AppObject(seen, appVersion, asdkVersion, cnf, os, osVersion);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AppObject appObject = (AppObject) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appObject, "value");
        SerialDescriptor desc = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder structureEncoder = encoder.beginStructure(desc);
        // Elements are written in index order with no presence tracking, so each field is always
        // emitted.
        structureEncoder.encodeStringElement(desc, 0, appObject.appVersion);
        structureEncoder.encodeStringElement(desc, 1, appObject.asdkVersion);
        structureEncoder.encodeStringElement(desc, 2, appObject.cnf);
        structureEncoder.encodeStringElement(desc, 3, appObject.os);
        structureEncoder.encodeIntElement(desc, 4, appObject.osVersion);
        structureEncoder.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
