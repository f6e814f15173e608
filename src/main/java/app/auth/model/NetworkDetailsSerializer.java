package app.auth.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for NetworkDetails with msisdn at index 0 and carrierToken at index 1. Both are
 * passed false in the descriptor.
 */
public final class NetworkDetailsSerializer implements kotlinx.serialization.internal.f0_2 {
    public static final NetworkDetailsSerializer INSTANCE;
    public static final kotlinx.serialization.internal.f1_2 descriptor;

    static {
        NetworkDetailsSerializer networkDetailsSerializer = new NetworkDetailsSerializer();
        INSTANCE = networkDetailsSerializer;
        kotlinx.serialization.internal.f1_2 serialDescriptor =
                new kotlinx.serialization.internal.f1_2(
                        "com.valsaro.datsdk.networkauthentication.model.NetworkDetails",
                        networkDetailsSerializer, 2);
        serialDescriptor.k("msisdn", false);
        serialDescriptor.k("carrierToken", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only msisdn's serializer is wrapped. carrierToken uses the plain string serializer and
        // is read and written through different calls than msisdn.
        return new KSerializer[]
                {com.bumptech.glide.e_2.L(kotlinx.serialization.internal.s1_2.a), kotlinx.serialization.internal.s1_2.a};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.serialization.internal.f1_2 serialDescriptor = descriptor;
        ya.a compositeDecoder = decoder.a(serialDescriptor);
        compositeDecoder.o();
        String msisdn = null;
        String carrierToken = null;
        // Bits mark which fields were present in the input.
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.n(serialDescriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                msisdn = (String) compositeDecoder.s(
                        serialDescriptor, 0, kotlinx.serialization.internal.s1_2.a, msisdn);
                mask |= 1;
            } else {
                // Any index other than -1, 0 or 1 throws UnknownFieldException.
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                // carrierToken is read directly as a string rather than through the serializer
                // slot used for msisdn.
                carrierToken = compositeDecoder.i(serialDescriptor, 1);
                mask |= 2;
            }
        }
        compositeDecoder.b(serialDescriptor);
        // The mask is passed on to NetworkDetails, which decides what a missing field means.
        return new NetworkDetails(mask, msisdn, carrierToken);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return eb.l_2.a_2;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NetworkDetails networkDetails = (NetworkDetails) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkDetails, "value");
        kotlinx.serialization.internal.f1_2 serialDescriptor = descriptor;
        ya.b_2 compositeEncoder = encoder.a(serialDescriptor);
        // msisdn is written even when null.
        compositeEncoder.C(serialDescriptor, 0, kotlinx.serialization.internal.s1_2.a,
                networkDetails.msisdn);
        ((com.bumptech.glide.c_2) compositeEncoder).t(serialDescriptor, 1, networkDetails.carrierToken);
        compositeEncoder.b(serialDescriptor);
    }
}
