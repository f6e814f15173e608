/*
 * Reads and writes a JWT header with three optional, nullable string elements named typ, kid and
 * alg. There is no public INSTANCE; the descriptor is built in the static block with a serializer
 * created there. deserialize collects values for indices 0 to 2, along with a seen bitmask, and
 * passes both to the JwtHeader constructor. serialize hands the element writing to
 * JwtHeader.write$Self once the structure is open.
 */
package app.auth.model;

import com.valsaro.commonssdk.jwt.model.JwtHeader;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class JwtHeaderSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        JwtHeaderSerializer jwtHeaderSerializer = new JwtHeaderSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.commonssdk.jwt.model.JwtHeader", jwtHeaderSerializer, 3);
        // The true flag marks each element optional, so a header missing any of them can still
        // decode; childSerializers wraps each string serializer as nullable to allow null values.
        pluginGeneratedSerialDescriptor.addElement("typ", true);
        pluginGeneratedSerialDescriptor.addElement("kid", true);
        pluginGeneratedSerialDescriptor.addElement("alg", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(desc);
        boolean running = true;
        composite.o();
        String str = null;
        String str2 = null;
        String str3 = null;
        // seen uses bit 1 for typ, 2 for kid and 4 for alg; a header carrying only alg gives seen
        // 4.
        int seen = 0;
        while (running) {
            int index = composite.n(desc);
            // -1 stops the loop; any index other than 0, 1 or 2 throws UnknownFieldException.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                seen |= 1;
                // The current str, null until this index is first met, is passed in and replaced
                // by the result.
                str = (String) composite.s(desc, 0, StringSerializer.INSTANCE, str);
            } else if (index == 1) {
                seen |= 2;
                str2 = (String) composite.s(desc, 1, StringSerializer.INSTANCE, str2);
            } else {
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                seen |= 4;
                str3 = (String) composite.s(desc, 2, StringSerializer.INSTANCE, str3);
            }
        }
        composite.b(desc);
        // Elements never read stay null, and seen gives the constructor which ones were present.
        return new JwtHeader(seen, str, str2, str3, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        JwtHeader jwtHeader = (JwtHeader) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jwtHeader, "value");
        SerialDescriptor desc = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(desc);
        JwtHeader.write$Self(jwtHeader, composite, desc);
        composite.b(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
