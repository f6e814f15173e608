/*
 * Reads and writes an error payload of two required strings, error and errorDescription, through
 * one shared serializer instance. The static block builds a single descriptor naming both
 * elements, and deserialize, serialize and getDescriptor all use it. deserialize loops over
 * element indices and records in a bitmask which fields arrived. It then hands both values and the
 * mask to the ErrorNetworkAuth constructor. serialize writes the two strings back at indices 0 and
 * 1.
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

public final class ErrorNetworkAuthSerializer implements GeneratedSerializer {

    public static final ErrorNetworkAuthSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        ErrorNetworkAuthSerializer errorNetworkAuthSerializer = new ErrorNetworkAuthSerializer();
        INSTANCE = errorNetworkAuthSerializer;
        // The element count of 2 matches the two addElement calls below, whose order fixes indices
        // 0 and 1 used throughout.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.networkauthentication.model.ErrorNetworkAuth", errorNetworkAuthSerializer, 2);
        // The false argument marks each element as not optional.
        pluginGeneratedSerialDescriptor.addElement("error", false);
        pluginGeneratedSerialDescriptor.addElement("errorDescription", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order matches the descriptor: error first, then errorDescription, both plain strings.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // The result is discarded, so decoding always goes through the index loop below.
        composite.decodeSequentially();
        String errorDescription = null;
        boolean reading = true;
        int seen = 0;
        String error = null;
        while (reading) {
            // -1 ends the loop; 0 and 1 fill the two fields and add 1 and 2 to seen; any other
            // index throws UnknownFieldException. For example, a payload with only error ends with
            // seen = 1.
            int n = composite.decodeElementIndex(serialDescriptor);
            if (n == -1) {
                reading = false;
            } else if (n == 0) {
                error = composite.decodeStringElement(serialDescriptor, 0);
                seen |= 1;
            } else {
                if (n != 1) {
                    throw new UnknownFieldException(n);
                }
                errorDescription = composite.decodeStringElement(serialDescriptor, 1);
                seen |= 2;
            }
        }
        composite.endStructure(serialDescriptor);
        // Missing fields are checked by the constructor from seen, not here; a repeated element
        // simply overwrites the earlier value.
        return new ErrorNetworkAuth(seen, error, errorDescription);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        ErrorNetworkAuth errorNetworkAuth = (ErrorNetworkAuth) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorNetworkAuth, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, errorNetworkAuth.error);
        composite.encodeStringElement(serialDescriptor, 1, errorNetworkAuth.errorDescription);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type parameters, so the shared empty array is returned.
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
