/*
 * Reads and writes DasNetworkAuthRequest as a five-element structure: device, app, networkDetails,
 * transId and oauthParams, at indices 0 to 4. The first three use the INSTANCE of their own
 * serializers, and transId is a plain string. oauthParams uses slot 4 of
 * DasNetworkAuthRequest.serializers, so encoding, decoding and childSerializers all share that one
 * serializer. deserialize records each decoded index in a seen bitmask and leaves the check for
 * missing fields to the DasNetworkAuthRequest bitmask constructor.
 */
package app.auth.model;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DasNetworkAuthRequestSerializer implements GeneratedSerializer {
    public static final DasNetworkAuthRequestSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DasNetworkAuthRequestSerializer serializer = new DasNetworkAuthRequestSerializer();
        INSTANCE = serializer;
        // The element count 5 must equal the number of addElement calls; all five are added as
        // required, not optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.networkauthentication.model.DasNetworkAuthRequest", serializer, 5);
        pluginGeneratedSerialDescriptor.addElement("device", false);
        pluginGeneratedSerialDescriptor.addElement("app", false);
        pluginGeneratedSerialDescriptor.addElement("networkDetails", false);
        pluginGeneratedSerialDescriptor.addElement("transId", false);
        pluginGeneratedSerialDescriptor.addElement("oauthParams", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = DasNetworkAuthRequest.serializers;
        // Array order follows the descriptor indices; index 4 reuses the shared oauthParams
        // serializer instead of building a new one.
        return new KSerializer[]{DeviceNetAuthSerializer.INSTANCE, AppNetAuthSerializer.INSTANCE, NetworkDetailsSerializer.INSTANCE, StringSerializer.INSTANCE, serializers[4]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(desc);
        // Read once here so the decode loop uses the same index-4 serializer as childSerializers
        // and serialize.
        KSerializer[] serializers = DasNetworkAuthRequest.serializers;
        boolean running = true;
        composite.decodeSequentially();
        // Bits 1, 2, 4, 8 and 16 stand for indices 0 to 4; all five present gives 31.
        int seen = 0;
        DeviceNetAuth deviceNetAuth = null;
        AppNetAuth appNetAuth = null;
        NetworkDetails networkDetails = null;
        String transId = null;
        Map oauthParams = null;
        while (running) {
            int index = composite.decodeElementIndex(desc);
            // -1 ends the structure; indices outside 0 to 4 throw UnknownFieldException rather
            // than being skipped.
            if (index == -1) {
                running = false;
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                throw new UnknownFieldException(index);
                            }
                            // The value decoded so far is passed back as the previous value, which
                            // is null unless this index was already read.
                            oauthParams = composite.decodeSerializableElement(desc, 4, serializers[4], oauthParams);
                            seen |= 16;
                        } else {
                            transId = composite.decodeStringElement(desc, 3);
                            seen |= 8;
                        }
                    } else {
                        networkDetails = composite.decodeSerializableElement(desc, 2, NetworkDetailsSerializer.INSTANCE, networkDetails);
                        seen |= 4;
                    }
                } else {
                    appNetAuth = composite.decodeSerializableElement(desc, 1, AppNetAuthSerializer.INSTANCE, appNetAuth);
                    seen |= 2;
                }
            } else {
                deviceNetAuth = composite.decodeSerializableElement(desc, 0, DeviceNetAuthSerializer.INSTANCE, deviceNetAuth);
                seen |= 1;
            }
        }
        composite.endStructure(desc);
        // Fields never read stay null and are passed through as they are; whether that is rejected
        // depends on the constructor's check of seen.
        return new DasNetworkAuthRequest(seen, deviceNetAuth, appNetAuth, networkDetails, transId, oauthParams);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DasNetworkAuthRequest dasNetworkAuthRequest = (DasNetworkAuthRequest) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dasNetworkAuthRequest, "value");
        SerialDescriptor desc = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder structureEncoder = encoder.beginStructure(desc);
        KSerializer[] serializers = DasNetworkAuthRequest.serializers;
        // Fields are written in index order, each with the same serializer used to read it, and
        // the structure is closed only after all five.
        structureEncoder.encodeSerializableElement(desc, 0, DeviceNetAuthSerializer.INSTANCE, dasNetworkAuthRequest.device);
        AppNetAuthSerializer appSerializer = AppNetAuthSerializer.INSTANCE;
        structureEncoder.encodeSerializableElement(desc, 1, appSerializer, dasNetworkAuthRequest.app);
        NetworkDetailsSerializer networkDetailsSerializer = NetworkDetailsSerializer.INSTANCE;
        structureEncoder.encodeSerializableElement(desc, 2, networkDetailsSerializer, dasNetworkAuthRequest.networkDetails);
        // transId goes through encodeStringElement directly, matching the StringSerializer listed
        // at index 3.
        structureEncoder.encodeStringElement(desc, 3, dasNetworkAuthRequest.transId);
        structureEncoder.encodeSerializableElement(desc, 4, serializers[4], dasNetworkAuthRequest.oauthParams);
        structureEncoder.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
