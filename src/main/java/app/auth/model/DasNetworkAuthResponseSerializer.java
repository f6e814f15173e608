/*
 * Converts DasNetworkAuthResponse values to and from kotlinx.serialization formats as a structure
 * of seven elements. These are two plain strings, three nullable strings, an access token handled
 * by AccessTokenSerializer, and an idTokens element whose serializer comes from the model class's
 * childSerializers table. One shared instance and one descriptor are built in the static block.
 * The serialize, deserialize and childSerializers methods all use element indices 0 to 6, so those
 * indices must keep the same order as the addElement calls.
 */
package app.auth.model;

import java.util.List;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializer for [DasNetworkAuthResponse].
 */
public final class DasNetworkAuthResponseSerializer implements GeneratedSerializer {
    /**
     * Shared singleton; it is created before the descriptor because the descriptor constructor
     * takes the serializer itself as an argument.
     */
    public static final DasNetworkAuthResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DasNetworkAuthResponseSerializer authResponseSerializer = new DasNetworkAuthResponseSerializer();
        INSTANCE = authResponseSerializer;
        // The descriptor carries the model's fully qualified serial name and an element count of
        // 7, which must match the seven addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.networkauthentication.model.DasNetworkAuthResponse", authResponseSerializer, 7);
        // The false flag marks each element as not optional, and the order of these calls fixes
        // the indices 0 to 6 used by serialize, deserialize and childSerializers.
        pluginGeneratedSerialDescriptor.addElement("userId", false);
        pluginGeneratedSerialDescriptor.addElement("tmobileid", false);
        pluginGeneratedSerialDescriptor.addElement("sessionNumber", false);
        pluginGeneratedSerialDescriptor.addElement("redirectUri", false);
        pluginGeneratedSerialDescriptor.addElement("expiryDate", false);
        pluginGeneratedSerialDescriptor.addElement("accessToken", false);
        pluginGeneratedSerialDescriptor.addElement("idTokens", false);
        // Assigned only after every element has been added, so code reading descriptor gets the
        // complete element list.
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 6 of the model's serializer table is used; the other six serializers are built
        // locally.
        KSerializer[] serializers = DasNetworkAuthResponse.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer userIdSerializer = stringSerializer;
        KSerializer tmobileidSerializer = stringSerializer;
        // Indices 2 to 4 are wrapped as nullable, so a null sessionNumber, redirectUri or
        // expiryDate is encoded as null, while userId and tmobileid use the plain string
        // serializer.
        KSerializer sessionNumberSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer redirectUriSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer expiryDateSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer accessTokenSerializer = AccessTokenSerializer.INSTANCE;
        KSerializer idTokensSerializer = serializers[6];
        return new KSerializer[]{userIdSerializer, tmobileidSerializer, sessionNumberSerializer, redirectUriSerializer, expiryDateSerializer, accessTokenSerializer, idTokensSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        PluginGeneratedSerialDescriptor descriptor = DasNetworkAuthResponseSerializer.descriptor;
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DasNetworkAuthResponse value = (DasNetworkAuthResponse) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = DasNetworkAuthResponseSerializer.descriptor;
        // Each of the seven elements is written in index order between beginStructure and
        // endStructure, and null values at indices 2 to 4 go through the nullable element call.
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        KSerializer[] serializers = DasNetworkAuthResponse.childSerializers;
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.userId);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.tmobileid);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, value.sessionNumber);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, value.redirectUri);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, value.expiryDate);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 5, AccessTokenSerializer.INSTANCE, value.accessToken);
        // The idTokens list is encoded with the same slot 6 serializer that childSerializers
        // reports, which keeps encoding consistent with the declared element serializers.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 6, serializers[6], value.idTokens);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so there are no argument serializers to report.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = DasNetworkAuthResponseSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        KSerializer[] arr = DasNetworkAuthResponse.childSerializers;
        // The result is discarded: decoding always goes through the decodeElementIndex loop below,
        // which also accepts elements arriving in any order.
        compositeDecoder.decodeSequentially();
        // Bit i is set once element i has been read
        int seenMask = 0;
        String userId = null;
        String tmobileid = null;
        String sessionNumber = null;
        String redirectUri = null;
        String expiryDate = null;
        AccessToken2 accessToken = null;
        List idTokens = null;
        boolean decoding = true;

        while (decoding) {
            // -1 means the structure has no more elements, and any index above 6 is rejected with
            // UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    userId = compositeDecoder.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    tmobileid = compositeDecoder.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    // The value read so far is passed as previousValue; if the element appears
                    // again, it is decoded again and the new result replaces the local.
                    sessionNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, sessionNumber);
                    seenMask |= 4;
                    break;
                case 3:
                    redirectUri = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, redirectUri);
                    seenMask |= 8;
                    break;
                case 4:
                    expiryDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, expiryDate);
                    seenMask |= 16;
                    break;
                case 5:
                    accessToken = compositeDecoder.decodeSerializableElement(descriptor, 5, AccessTokenSerializer.INSTANCE, accessToken);
                    seenMask |= 32;
                    break;
                case 6:
                    idTokens = compositeDecoder.decodeSerializableElement(descriptor, 6, arr[6], idTokens);
                    seenMask |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The mask tells the constructor which elements were present. For example, input holding
        // only userId, tmobileid, accessToken and idTokens gives 1 | 2 | 32 | 64 = 99, and the
        // three absent nullable strings stay null.
        DasNetworkAuthResponse authResponse = new DasNetworkAuthResponse(seenMask, userId, tmobileid, sessionNumber, redirectUri, expiryDate, accessToken, idTokens);
        return authResponse;
    }
}
