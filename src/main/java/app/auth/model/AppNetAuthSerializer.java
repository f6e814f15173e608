/*
 * Converts AppNetAuth values to and from a kotlinx.serialization structure with two optional,
 * nullable string elements: asdkVersion at index 0 and appVersion at index 1. The static block
 * builds one shared INSTANCE and the descriptor that both directions use. Reading accepts the
 * elements in any order, records which ones arrived in a bit mask, and passes that mask with the
 * values to AppNetAuth. Writing leaves out any element equal to its default unless the encoder
 * asks for defaults.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import com.valsaro.commonssdk.utils.DeviceUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class AppNetAuthSerializer implements GeneratedSerializer {
    /**
     * Shared singleton; the descriptor below is built with it as its owning serializer.
     */
    public static final AppNetAuthSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        AppNetAuthSerializer appNetAuthSerializer = new AppNetAuthSerializer();
        INSTANCE = appNetAuthSerializer;
        // The element count of 2 fixes the valid indexes at 0 and 1, which deserialize and
        // serialize use as literals, so adding an element means updating both methods and
        // childSerializers.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.networkauthentication.model.AppNetAuth", appNetAuthSerializer, 2);
        // The true flag marks the element as optional, so input may omit it.
        desc.addElement("asdkVersion", true);
        desc.addElement("appVersion", true);
        descriptor = desc;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order matches the element indexes, and both are nullable strings so null values can
        // be read and written.
        return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // AppNetAuth has no type parameters, so there are no type argument serializers to supply.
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
        String asdkVersion = null;
        String appVersion = null;
        while (reading) {
            // The decoder returns -1 once no elements remain, which ends the loop.
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previous value is passed in, so an element that repeats in the input
                // overwrites what was read earlier.
                asdkVersion = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, asdkVersion);
                seenMask |= 1;
            } else if (index != 1) {
                // Any index other than -1, 0 or 1 fails the whole read.
                throw new UnknownFieldException(index);
            } else {
                appVersion = composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, appVersion);
                // Example: input holding only appVersion leaves seenMask at 2 and asdkVersion at
                // null.
                seenMask |= 2;
            }
        }
        composite.endStructure(desc);
        return new AppNetAuth(seenMask, asdkVersion, appVersion);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        AppNetAuth appNetAuth = (AppNetAuth) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(appNetAuth, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // elements equal to their defaults are skipped unless the encoder asks for defaults
        if (composite.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(appNetAuth.asdkVersion, "10.3.0")) {
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, appNetAuth.asdkVersion);
        }
        // The default comparison calls DeviceUtils.INSTANCE.getAppVersionName() on every serialize. A value
        // equal to it is left out, so the reading side must produce that same default.
        if (composite.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(appNetAuth.appVersion, DeviceUtils.INSTANCE.getAppVersionName())) {
            composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, appNetAuth.appVersion);
        }
        composite.endStructure(desc);
    }
}
