/*
 * Lets a value encoder write exactly one value. ProtobufEncoder sets fieldDescriptor and
 * ignoreDefault and clears committed before each call, and any add after the first throws
 * EncodingException.
 */
package protobuf.encoding;

import com.google.firebase.encoders.EncodingException;

import encoders.FieldDescriptor;
import protobuf.encoding.ValueEncoderContext;

import java.io.IOException;

/**
 * {@link ValueEncoderContext} that writes the single value it receives through its {@link
 * ProtobufEncoder}, using the field descriptor and default handling set by that encoder.
 */
public final class ProtobufValueEncoderContext implements ValueEncoderContext {
  public final ProtobufEncoder encoder;
  public boolean committed = false;
  public FieldDescriptor fieldDescriptor;
  public boolean ignoreDefault = false;

  public ProtobufValueEncoderContext(ProtobufEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    if (committed) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    committed = true;
    // Strings go back through encodeObject, so they get the same empty-string skipping and
    // length-prefixed layout as strings written directly.
    encoder.encodeObject(fieldDescriptor, value, ignoreDefault);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    if (committed) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    committed = true;
    // The boolean becomes 0 or 1 through encodeInt, so false is skipped when ignoreDefault is set.
    encoder.encodeInt(fieldDescriptor, value ? 1 : 0, ignoreDefault);
    return this;
  }
}
