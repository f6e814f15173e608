/*
 * Converts AccessToken2 values to and from kotlinx.serialization structures with four elements:
 * token, tokenType, tokenTtl and scope. The static block creates the shared INSTANCE and a
 * descriptor whose element order fixes indices 0 to 3. childSerializers, deserialize and serialize
 * all rely on those same indices. The serializer for tokenType is always taken from
 * AccessToken2.serializers[1]. Decoding records which indices arrived in a bit mask and hands it
 * to the AccessToken2 constructor.
 */
package app.auth.model;

import com.valsaro.datsdk.networkauthentication.model.TokenType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class AccessTokenSerializer implements GeneratedSerializer {
    public static final AccessTokenSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        final AccessTokenSerializer instance;
        INSTANCE = (instance = new AccessTokenSerializer());
        // Elements get their index from the order of addElement calls, and every element is marked
        // not optional. Reordering these calls without changing the index literals in deserialize
        // and serialize would send values to the wrong fields.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.networkauthentication.model.AccessToken", instance, 4);
        serialDescriptor.addElement("token", false);
        serialDescriptor.addElement("tokenType", false);
        serialDescriptor.addElement("tokenTtl", false);
        serialDescriptor.addElement("scope", false);
        descriptor = serialDescriptor;
    }

    public AccessTokenSerializer() {
    }

    public final KSerializer[] childSerializers() {
        // Only index 1 uses a serializer owned by AccessToken2; the other three are built-in
        // String and Int serializers.
        final KSerializer[] serializers = AccessToken2.serializers;
        return new KSerializer[] { StringSerializer.INSTANCE, serializers[1], IntSerializer.INSTANCE, StringSerializer.INSTANCE };
    }

    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor descriptor = AccessTokenSerializer.descriptor;
        final CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        final KSerializer[] serializers = AccessToken2.serializers;
        // The return value is discarded, so decoding always goes through the decodeElementIndex
        // loop below.
        compositeDecoder.decodeSequentially();
        // If tokenTtl never arrives it stays 0, while the other three stay null; the mask passed
        // to the constructor is what tells absence apart from a real 0.
        int tokenTtl = 0;
        int reading = 1;
        // Bit mask of the elements that were read.
        int seenFields = 0;
        String token = null;
        Object tokenType = null;
        Object scope = null;
        // The loop runs until decodeElementIndex returns -1, and any index outside 0 to 3 throws
        // UnknownFieldException. Example: a payload with only token and tokenTtl leaves the mask
        // at 0x1 | 0x4 = 5.
        while (reading != 0) {
            final int elementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (elementIndex == -1) {
                reading = 0;
            }
            else if (elementIndex != 0) {
                if (elementIndex != 1) {
                    if (elementIndex != 2) {
                        if (elementIndex != 3) {
                            throw new UnknownFieldException(elementIndex);
                        }
                        scope = compositeDecoder.decodeStringElement(descriptor, 3);
                        seenFields |= 0x8;
                    }
                    else {
                        tokenTtl = compositeDecoder.decodeIntElement(descriptor, 2);
                        seenFields |= 0x4;
                    }
                }
                else {
                    // The earlier tokenType is passed as the previous value, so a repeated element
                    // is decoded against what was already read.
                    tokenType = compositeDecoder.decodeSerializableElement(descriptor, 1, serializers[1], tokenType);
                    seenFields |= 0x2;
                }
            }
            else {
                token = compositeDecoder.decodeStringElement(descriptor, 0);
                seenFields |= 0x1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The casts are needed because tokenType and scope are held as Object during the loop.
        return new AccessToken2(seenFields, token, (TokenType)tokenType, tokenTtl, (String)scope);
    }

    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor)AccessTokenSerializer.descriptor;
    }

    public final void serialize(final Encoder encoder, final Object o) {
        final AccessToken2 accessToken2 = (AccessToken2)o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(accessToken2, "value");
        final PluginGeneratedSerialDescriptor descriptor = AccessTokenSerializer.descriptor;
        final CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        final KSerializer[] serializers = AccessToken2.serializers;
        // All four elements are written in index order, with none skipped.
        structureEncoder.encodeStringElement(descriptor, 0, accessToken2.token);
        structureEncoder.encodeSerializableElement(descriptor, 1, serializers[1], accessToken2.tokenType);
        structureEncoder.encodeIntElement(descriptor, 2, accessToken2.tokenTtl);
        structureEncoder.encodeStringElement(descriptor, 3, accessToken2.scope);
        structureEncoder.endStructure(descriptor);
    }

    /**
     * AccessToken2 takes no type parameters, so no serializers are returned.
     */
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
