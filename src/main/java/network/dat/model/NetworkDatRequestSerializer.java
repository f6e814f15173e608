/*
 * Converts NetworkDatRequest to and from any kotlinx.serialization format. The static block builds
 * one descriptor with four required elements, and serialize and deserialize both walk those
 * elements by index: 0 device, 1 app, 2 transId, 3 oauthParams. Decoding records in a bit mask
 * which indexes appeared and passes it to the request's bit-mask constructor, which throws if any
 * index is absent. childSerializers gives the format the same per-index serializers that the two
 * methods use.
 */
package network.dat.model;

import app.auth.model.AppNetAuthSerializer;
import app.auth.model.DeviceNetAuth;
import app.auth.model.DeviceNetAuthSerializer;
import app.auth.model.AppNetAuth;



import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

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

public final class NetworkDatRequestSerializer implements GeneratedSerializer {
  public static final NetworkDatRequestSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

  static {
    INSTANCE = new NetworkDatRequestSerializer();

    // The order of the elements fixes the indexes used in serialize, deserialize and
    // childSerializers. Adding or reordering an element means changing all three and the request's
    // bit check. The false flag marks each element as not optional.
    final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valsaro.datsdk.dat.model.NetworkDatRequest", INSTANCE, 4);
    descriptor.addElement("device", false);
    descriptor.addElement("app", false);
    descriptor.addElement("transId", false);
    descriptor.addElement("oauthParams", false);
    DESCRIPTOR = descriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    // Slot 3 is taken from NetworkDatRequest.SERIALIZERS, so the map serializer here is the same
    // object the request class holds.
    return new KSerializer[]{DeviceNetAuthSerializer.INSTANCE, AppNetAuthSerializer.INSTANCE, StringSerializer.INSTANCE, NetworkDatRequest.SERIALIZERS[3]};
  }

  @Override
  public final Object deserialize(final Decoder decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");

    final PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
    final CompositeDecoder structureDecoder = decoder.beginStructure(descriptor);
    KSerializer[] serializers = NetworkDatRequest.SERIALIZERS;

    // Reads serialized values from object encoded in input byte stream

    structureDecoder.decodeSequentially();

    // These locals start as null and are filled only when their index is read. Fields may arrive
    // in whatever order the format delivers them.
    DeviceNetAuth device = null;
    AppNetAuth app = null;
    String transId = null;
    Map oauthParams = null;

    int bits = 0;
    boolean reading = true;

    while (reading) {
      // Returns the next element index from the input, or -1 once the structure is exhausted,
      // which ends the loop.
      final int index = structureDecoder.decodeElementIndex(descriptor);

      if (index == -1) {
        reading = false;

      } else if (index == 0) {
        // The current value is passed in as the previous one, so if index 0 appears twice the
        // later read wins. The bit is set either way.
        device = structureDecoder.decodeNullableSerializableElement(descriptor, 0, DeviceNetAuthSerializer.INSTANCE, device);
        bits |= 1;

      } else if (index == 1) {
        app = structureDecoder.decodeNullableSerializableElement(descriptor, 1, AppNetAuthSerializer.INSTANCE, app);
        bits |= 2;

      } else if (index == 2) {
        transId = structureDecoder.decodeStringElement(descriptor, 2);
        bits |= 4;

      } else {
        if (index != 3) {
          // Any index outside 0 to 3 aborts decoding instead of being skipped.
          throw new UnknownFieldException(index);
        }
        oauthParams = structureDecoder.decodeNullableSerializableElement(descriptor, 3, serializers[3], oauthParams);
        bits |= 8;
      }
    }

    // The structure is closed before the constructor runs, so a missing-field exception is raised
    // only after this object's input has been consumed.
    structureDecoder.endStructure(descriptor);

    // Construct new instance with the provided data values
    return new NetworkDatRequest(bits, device, app, transId, oauthParams);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return DESCRIPTOR;
  }

  @Override
  public final void serialize(final Encoder encoder, final Object obj) {
    final NetworkDatRequest value = (NetworkDatRequest) obj;
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(value, "value");

    final PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
    final CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);

    // Sequentially encodes the data elements of the object
    // All four elements are always written, in index order.
    structureEncoder.encodeNullableSerializableElement(descriptor, 0, DeviceNetAuthSerializer.INSTANCE, value.device);
    structureEncoder.encodeNullableSerializableElement(descriptor, 1, AppNetAuthSerializer.INSTANCE, value.app);
    structureEncoder.encodeStringElement(descriptor, 2, value.transId);
    structureEncoder.encodeNullableSerializableElement(descriptor, 3, NetworkDatRequest.SERIALIZERS[3], value.oauthParams);
    structureEncoder.endStructure(descriptor);
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
