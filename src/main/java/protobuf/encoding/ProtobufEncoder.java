/*
 * Writes objects as protobuf wire-format bytes to outputStream. encodeObject picks the encoding
 * from the value's type. Strings, byte arrays, collections, maps, numbers, booleans and enums are
 * written directly, while other types go to a registered object encoder, a registered value
 * encoder or the fallback encoder. Nested objects are encoded twice: first into a counting stream
 * to learn their length, with outputStream swapped and restored around that pass, and then for
 * real. Field numbers and integer encodings come from the Protobuf entry in each FieldDescriptor's
 * properties, and the add methods skip default values.
 */
package protobuf.encoding;

import androidx.appcompat.app.j_2;
import androidx.work.impl.model.e_2;

import com.google.firebase.encoders.EncodingException;

import defaults.ModeEncoder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** ProtobufEncoder is an {@link ObjectEncoderContext} that encodes Protobufs. */
public final class ProtobufEncoder implements ObjectEncoderContext {

  public final Map objectEncoders;

  public final Map valueEncoders;

  public final ObjectEncoder fallbackEncoder;

  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  public OutputStream outputStream;

  /**
   * A single context shared by all value encoders. encodeObject resets its fields before each use,
   * so it carries only the field and default flag of the most recent value-encoder call.
   */
  public final ProtobufValueEncoderContext valueContext = new ProtobufValueEncoderContext(this);

  public ProtobufEncoder(
      ByteArrayOutputStream byteArrayOutputStream,
      Map objectEncoders,
      Map valueEncoders,
      ObjectEncoder fallbackEncoder) {
    this.outputStream = byteArrayOutputStream;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;

  // Field descriptors "key" (tag 1) and "value" (tag 2).
  static {
    e_2 keyBuilder = FieldDescriptor.builder("key");
    j_2 keyProtobuf = j_2.b();
    keyProtobuf.a_2 = 1;
    KEY_DESCRIPTOR = org.threeten.bp.zone.e_2.b(keyProtobuf, keyBuilder);
    e_2 valueBuilder = FieldDescriptor.builder("value");
    j_2 valueProtobuf = j_2.b();
    valueProtobuf.a_2 = 2;
    VALUE_DESCRIPTOR = org.threeten.bp.zone.e_2.b(valueProtobuf, valueBuilder);
  }

  /**
   * Used for every map entry, so each entry is written as its own nested length-prefixed record
   * under the map's field.
   */
  public static final ModeEncoder MAP_ENCODER = new ModeEncoder(1);

  @Override
  public ObjectEncoderContext add(FieldDescriptor name, Object obj)
      throws IOException {
    encodeObject(name, obj, true);
    return this;
  }

  /**
   * The type checks run in a fixed order: CharSequence, Collection, Map, Double, Float, other
   * Number, Boolean, byte[], registered object encoder, registered value encoder, enums, then
   * fallback. Double and Float must stay ahead of Number, or they would be written as truncated
   * longs. A null obj writes nothing whatever skipDefault is.
   */
  public ProtobufEncoder encodeObject(FieldDescriptor f, Object obj, boolean skipDefault)
      throws IOException {
    if (obj == null) {
      return this;
    }

    if (obj instanceof CharSequence) {
      CharSequence string = (CharSequence) obj;
      if (skipDefault && string.length() == 0) {
        return this;
      }
      // For tag 1 the header below is 1 << 3 | 2 = 10, written as the single byte 0x0A.
      int tag = getFieldNumber(f);
      // Wire type 2 is "length-prefixed".
      writeVarint(tag << 3 | /* wireType= */ 2);
      // The length prefix counts UTF-8 bytes, which can exceed string.length() for non-ASCII text.
      byte[] bytes = string.toString().getBytes(UTF8_CHARSET);
      writeVarint(bytes.length);
      outputStream.write(bytes);
      return this;
    }

    if (obj instanceof Collection) {
      Collection collection = (Collection) obj;
      // Each element is written as its own occurrence of the same tag. skipDefault is off, so
      // empty strings and zeros in the collection are kept, but enum elements still reach
      // encodeInt with skipDefault true.
      for (Object elem : collection) {
        encodeObject(f, elem, /* skipDefault= */ false);
      }
      return this;
    }

    if (obj instanceof Map) {
      Map map = (Map) obj;
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        encodeNestedObject(MAP_ENCODER, f, entry, /* skipDefault= */ false);
      }
      return this;
    }

    if (obj instanceof Double) {
      encodeDouble(f, ((Double) obj).doubleValue(), skipDefault);
      return this;
    }

    if (obj instanceof Float) {
      float fValue = ((Float) obj).floatValue();
      if (skipDefault && fValue == 0.0f) {
        return this;
      }

      int tag = getFieldNumber(f);

      // Wire type 5 is for fixed width integers; primarily "fixed32", "sfixed32", "float".
      writeVarint(tag << 3 | /* wireType= */ 5);

      // Four bytes, least significant first, follow the header.
      byte[] array =
          ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(fValue).array();
      outputStream.write(array);
      return this;
    }

    if (obj instanceof Number) {
      // Integer, Long, Short, Byte and any other Number reach this branch and are widened to long,
      // so the field's intEncoding decides how they are laid out on the wire.
      encodeLong(f, ((Number) obj).longValue(), skipDefault);
      return this;
    }

    if (obj instanceof Boolean) {
      encodeInt(f, ((Boolean) obj) ? 1 : 0, skipDefault);
      return this;
    }

    if (obj instanceof byte[]) {
      byte[] bytes = (byte[]) obj;
      if (skipDefault && bytes.length == 0) {
        return this;
      }
      int tag = getFieldNumber(f);
      // Wire type 2 is "length-prefixed".
      writeVarint(tag << 3 | /* wireType= */ 2);
      writeVarint(bytes.length);
      outputStream.write(bytes);
      return this;
    }

    // The lookup uses the exact runtime class, so a subclass of a registered type does not match
    // and falls through to the later checks.
    ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
    if (objectEncoder != null) {
      encodeNestedObject(objectEncoder, f, obj, skipDefault);
      return this;
    }

    ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
    if (valueEncoder != null) {
      // Resetting these before each call lets the context accept exactly one add for this value.
      valueContext.committed = false;
      valueContext.fieldDescriptor = f;
      valueContext.ignoreDefault = skipDefault;
      valueEncoder.encode(obj, valueContext);
      return this;
    }

    if (obj instanceof ProtoEnum) {
      // Enum zero values are always skipped, even inside collections. A plain Enum uses its
      // ordinal as the number.
      encodeInt(f, ((ProtoEnum) obj).getNumber(), /* skipDefault= */ true);
      return this;
    }
    if (obj instanceof Enum) {
      encodeInt(f, ((Enum) obj).ordinal(), /* skipDefault= */ true);
      return this;
    }

    // Reached by any type not handled above; the fallback encoder decides how such objects are
    // written.
    encodeNestedObject(fallbackEncoder, f, obj, skipDefault);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor name, double value) throws IOException {
    encodeDouble(name, value, true);
    return this;
  }

  public void encodeDouble(FieldDescriptor field, double value, boolean skipDefault)
      throws IOException {
    // -0.0 == 0.0 is true, so negative zero is also skipped when skipDefault is set.
    if (skipDefault && value == 0.0) {
      return;
    }

    int tag = getFieldNumber(field);

    // Wire type 1 is for 64-bit fixed width values; here a "double".
    writeVarint(tag << 3 | /* wireType= */ 1);

    byte[] array =
        ByteBuffer.allocate(Double.BYTES)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putDouble(value)
            .array();
    outputStream.write(array);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor name, long value) throws IOException {
    encodeLong(name, value, true);
    return this;
  }

  public void encodeLong(FieldDescriptor field, long value, boolean skipDefault)
      throws IOException {
    if (skipDefault && value == 0L) {
      return;
    }
    // The zero check above runs before this lookup, so a zero value on a field without a Protobuf
    // entry is skipped instead of raising EncodingException.
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    ProtobufAnnotation annotation = (ProtobufAnnotation) protobuf;
    int tag = annotation.tag;

    switch (annotation.intEncoding) {
      case DEFAULT:
        // Wire type 0 means varint, so the header is just tag << 3.
        writeVarint(tag << 3);
        writeVarintLong(value);
        break;
      case FIXED:
        writeVarint(tag << 3 | /* wireType= */ 1);
        byte[] array =
            ByteBuffer.allocate(Long.BYTES).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
        outputStream.write(array);
        break;
      case SIGNED:
        writeVarint(tag << 3);
        // Zigzag encoding maps signed values to small unsigned ones: 0 to 0, -1 to 1, 1 to 2, -2
        // to 3. This keeps small negative numbers short.
        writeVarintLong(value << 1 ^ (value >> 63));
        break;
    }
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    encodeInt(field, value, true);
    return this;
  }

  public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    ProtobufAnnotation annotation = (ProtobufAnnotation) protobuf;
    int tag = annotation.tag;

    switch (annotation.intEncoding) {
      case DEFAULT:
        writeVarint(tag << 3);
        // A negative int passes through writeVarint's unsigned shift and so takes five bytes.
        writeVarint(value);
        break;
      case FIXED:
        // Uses wire type 5 with four little-endian bytes, unlike encodeLong's FIXED case, which
        // uses wire type 1 and eight bytes.
        writeVarint(tag << 3 | /* wireType= */ 5);
        byte[] array =
            ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        outputStream.write(array);
        break;
      case SIGNED:
        writeVarint(tag << 3);
        // With the 31-bit shift, -1 becomes 1 and 1 becomes 2, the same mapping as in encodeLong.
        writeVarint(value << 1 ^ (value >> 31));
        break;
    }
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor name, boolean value) throws IOException {
    encodeInt(name, value ? 1 : 0, true);
    return this;
  }

  // Encodes a nested object. In protobuf, this is encoded as a length-prefixed object, so this
  // encoder model has to take an additional step of encoding the object separately, to know how
  // long it is before writing it.
  public void encodeNestedObject(
      ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault)
      throws IOException {
    long size;
    // The nested object is first written to a stream that only counts its bytes.
    try (CountingOutputStream countingStream = new CountingOutputStream()) {
      OutputStream backup = outputStream;
      outputStream = countingStream;
      try {
        // Nested encoders call back into this encoder, so their writes land in the counting
        // stream. The finally block restores the real stream even if encoding throws.
        objectEncoder.encode(value, this);
      } finally {
        outputStream = backup;
      }
      size = countingStream.count;
    }

    // When skipDefault is set, an object that writes no bytes is dropped entirely. Otherwise it is
    // written as a header with length 0.
    if (skipDefault && size == 0L) {
      return;
    }

    int tag = getFieldNumber(field);
    // Wire type 2 is length-prefixed.
    writeVarint(tag << 3 | /* wireType= */ 2);
    // Start writing the actual bytes.
    writeVarintLong(size);
    // The object encoder runs a second time, now against the real stream. It must produce the same
    // bytes as in the counting pass, or the length prefix will not match. Each level of nesting
    // doubles the encoding work for everything inside it.
    objectEncoder.encode(value, this);
  }

  // region Helpers
  public static int getFieldNumber(FieldDescriptor fieldDescriptor) {
    // Every field written through this encoder needs a Protobuf entry in its properties. Only the
    // tag is used here.
    Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    return ((ProtobufAnnotation) protobuf).tag;
  }

  // Writes a varint.
  public void writeVarint(int value) throws IOException {
    while (true) {
      // Emits seven bits per byte, low bits first, with 0x80 set on every byte except the last.
      // For example, 300 is written as 0xAC then 0x02. The unsigned shift makes the loop end for
      // negative values, which take five bytes.
      if ((value & ~0x7F) == 0) {
        outputStream.write(value);
        return;
      } else {
        outputStream.write((value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  // Writes a varint.
  public void writeVarintLong(long value) throws IOException {
    while (true) {
      // Same scheme for a 64-bit value; a negative long takes ten bytes.
      if ((value & ~0x7FL) == 0) {
        outputStream.write((int) value);
        return;
      } else {
        outputStream.write(((int) value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }
  // endregion
}
