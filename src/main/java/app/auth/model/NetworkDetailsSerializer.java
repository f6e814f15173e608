/*
 * Converts NetworkDetails to and from kotlinx serialization formats through one shared instance
 * and a two-element descriptor, with msisdn at index 0 and carrierToken at index 1. deserialize
 * loops over element indices, sets bit 1 for msisdn and bit 2 for carrierToken, and passes that
 * mask with the values to a NetworkDetails constructor. serialize always writes both fields.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NetworkDetailsSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final NetworkDetailsSerializer INSTANCE;
    public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

    static {
        NetworkDetailsSerializer networkDetailsSerializer = new NetworkDetailsSerializer();
        INSTANCE = networkDetailsSerializer;
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor =
                new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                        "com.valsaro.datsdk.networkauthentication.model.NetworkDetails",
                        networkDetailsSerializer, 2);
        // Both elements are marked required, and their order fixes the indices 0 and 1 used in
        // both directions below.
        serialDescriptor.addElement("msisdn", false);
        serialDescriptor.addElement("carrierToken", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // msisdn accepts null while carrierToken is a plain non-null string, which matches how
        // each one is read and written below.
        return new KSerializer[]
                {kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.internal.StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        compositeDecoder.decodeSequentially();
        String msisdn = null;
        String carrierToken = null;
        // Bits mark which fields were present in the input.
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the structure, and any index other than 0 or 1 raises UnknownFieldException.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                msisdn = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 0, kotlinx.serialization.internal.StringSerializer.INSTANCE, msisdn);
                mask |= 1;
            } else {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                // carrierToken is read as a non-null string, unlike msisdn, which may decode to
                // null.
                carrierToken = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                mask |= 2;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // For example, input holding only carrierToken gives mask 2 and a null msisdn;
        // NetworkDetails decides what to do with the absent field.
        return new NetworkDetails(mask, msisdn, carrierToken);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NetworkDetails networkDetails = (NetworkDetails) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkDetails, "value");
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // msisdn is written even when null, and carrierToken goes through encodeStringElement, so
        // both always appear in the output.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, kotlinx.serialization.internal.StringSerializer.INSTANCE,
                networkDetails.msisdn);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, networkDetails.carrierToken);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
