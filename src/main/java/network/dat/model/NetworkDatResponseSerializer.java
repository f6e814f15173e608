/*
 * Converts NetworkDatResponse to and from any kotlinx.serialization format through a two-element
 * descriptor, with networkDat at index 0 and transId at index 1. deserialize reads the elements in
 * whatever order the input gives, records each one in a bit mask and passes the mask to the
 * response constructor, which throws unless both were read. serialize writes the two strings back
 * under the same indexes.
 */
package network.dat.model;


import kotlin.jvm.internal.Intrinsics;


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

public final class NetworkDatResponseSerializer implements GeneratedSerializer {
  public static final NetworkDatResponseSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

  static {
    INSTANCE = new NetworkDatResponseSerializer();

    // Both elements are marked not optional. Their order sets the indexes used in serialize,
    // deserialize and childSerializers.
    final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.dat.model.NetworkDatResponse", INSTANCE, 2);
    descriptor.addElement("networkDat", false);
    descriptor.addElement("transId", false);
    DESCRIPTOR = descriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
  }

  @Override
  public final Object deserialize(final Decoder decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");

    final PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
    final CompositeDecoder structureDecoder = decoder.beginStructure(descriptor);

    // Reads serialized values from object encoded in input byte stream

    structureDecoder.decodeSequentially();

    String networkDat = null;
    String transId = null;

    int bits = 0;
    boolean reading = true;

    while (reading) {
      // -1 signals that no elements remain; 0 and 1 are the two strings.
      final int index = structureDecoder.decodeElementIndex(descriptor);

      if (index == -1) {
        reading = false;

      } else if (index == 0) {
        // A repeated index overwrites the earlier string, and the bit stays set.
        networkDat = structureDecoder.decodeStringElement(descriptor, 0);
        bits |= 1;

      } else {
        if (index != 1) {
          // Any index other than 0 or 1 aborts decoding.
          throw new UnknownFieldException(index);
        }
        transId = structureDecoder.decodeStringElement(descriptor, 1);
        bits |= 2;
      }
    }

    // Closing the structure before construction means a missing field is reported only after the
    // object's input has been read.
    structureDecoder.endStructure(descriptor);

    // Construct new instance with the provided data values
    return new NetworkDatResponse(bits, networkDat, transId);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return DESCRIPTOR;
  }

  @Override
  public final void serialize(final Encoder encoder, final Object obj) {
    final NetworkDatResponse value = (NetworkDatResponse) obj;
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(value, "value");

    final PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
    final CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);

    // Sequentially encodes the data elements of the object
    // Both strings are written in index order.
    structureEncoder.encodeStringElement(descriptor, 0, value.networkDat);
    structureEncoder.encodeStringElement(descriptor, 1, value.transId);
    structureEncoder.endStructure(descriptor);
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
