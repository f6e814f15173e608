/*
 * Collects encoders by class for building a ProtobufEncoder. The fallback encoder is one static
 * instance shared by every registry.
 */
package protobuf.encoding;

import config.Configurator;

import defaults.ModeEncoder;

import encoders.ObjectEncoder;

import java.util.HashMap;

/** ProtobufEncoderRegistry binds object and value encoders into the encoding model. */
public final class ProtobufEncoderRegistry implements Configurator {
  public static final ModeEncoder FALLBACK_ENCODER = new ModeEncoder(2);

  public final HashMap objectEncoders = new HashMap();
  public final HashMap valueEncoders = new HashMap();
  public final ModeEncoder fallbackEncoder = FALLBACK_ENCODER;

  public Configurator registerEncoder(
      Class type, ObjectEncoder objectEncoder) {
    objectEncoders.put(type, objectEncoder);
    // Removing the value encoder keeps each type in only one of the two maps, so a type has a
    // single kind of encoder.
    valueEncoders.remove(type);
    return this;
  }
}
