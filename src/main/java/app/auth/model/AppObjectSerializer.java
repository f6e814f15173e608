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

/**
 * Serializer for AppObject: four string elements, then the int osVersion, all required, at indices
 * 0 to 4.
 */
public final class AppObjectSerializer implements GeneratedSerializer {
    public static final AppObjectSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        AppObjectSerializer appObjectSerializer = new AppObjectSerializer();
        INSTANCE = appObjectSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.internal.model.AppObject", appObjectSerializer, 5);
        // Element names are the wire keys; reordering them shifts indices and breaks the matching
        // branches in deserialize and serialize.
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
        // Position 4 is IntSerializer because osVersion is the only element that is not a string.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = getDescriptor();
        ya.a composite = decoder.beginStructure(desc);
        boolean running = true;
        composite.o();
        String os = null;
        // One bit per element read; a complete object gives 31, which AppObject's decoding
        // constructor requires.
        int seen = 0;
        // Stays 0 if element 4 is absent, but then bit 16 is missing and construction does not
        // complete.
        int osVersion = 0;
        String appVersion = null;
        String asdkVersion = null;
        String cnf = null;
        while (running) {
            int index = composite.n(desc);
            if (index == -1) {
                running = false;
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                throw new UnknownFieldException(index);
                            }
                            osVersion = composite.y(desc, 4);
                            seen |= 16;
                        } else {
                            os = composite.i(desc, 3);
                            seen |= 8;
                        }
                    } else {
                        cnf = composite.i(desc, 2);
                        seen |= 4;
                    }
                } else {
                    asdkVersion = composite.i(desc, 1);
                    seen |= 2;
                }
            } else {
                appVersion = composite.i(desc, 0);
                seen |= 1;
            }
        }
        composite.b(desc);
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
        ya.b_2 composite = encoder.beginStructure(desc);
        com.bumptech.glide.c_2 structureEncoder = (com.bumptech.glide.c_2) composite;
        structureEncoder.t(desc, 0, appObject.appVersion);
        structureEncoder.t(desc, 1, appObject.asdkVersion);
        structureEncoder.t(desc, 2, appObject.cnf);
        structureEncoder.t(desc, 3, appObject.os);
        // osVersion is written last, at index 4, matching its slot in the descriptor.
        structureEncoder.p(4, appObject.osVersion, desc);
        composite.b(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return eb.l_2.a_2;
    }
}
