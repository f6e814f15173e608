/*
 * Holds one request made of device and app auth data, a transaction id and a string-to-string map,
 * and gives it value equality, hashing and a text form. NetworkDatRequestSerializer writes and
 * reads it through the four-element descriptor it defines, and uses SERIALIZERS[3] for the map.
 * When decoding, it calls the bit-mask constructor, which rejects input that lacks any of the four
 * fields. Code that builds a request directly uses the four-argument constructor instead.
 */
package network.dat.model;

import app.auth.model.AppNetAuth;
import app.auth.model.DeviceNetAuth;

import kotlin.jvm.internal.Intrinsics;


import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

@Serializable
public final class NetworkDatRequest {
  /**
   * Per-field serializers, indexed like the descriptor elements. Only slot 3, a map of strings to
   * strings, is filled, and the serializer uses it for oauthParams both when writing and when
   * reading.
   */
  public static final KSerializer[] SERIALIZERS;
  public static final NetworkDatRequestCompanion Companion;


  static {
    SERIALIZERS = new KSerializer[]{null, null, null, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)};
    Companion = new NetworkDatRequestCompanion();
  }

  public final DeviceNetAuth device;
  public final AppNetAuth app;
  public final String transId;
  public final Map oauthParams;

  /**
   * Only transId is checked for null here. device, app and oauthParams may be null, and the
   * serializer writes them as nullable elements.
   */
  public NetworkDatRequest(DeviceNetAuth device, AppNetAuth app, String transId, Map oauthParams) {
    Intrinsics.checkNotNullParameter(transId, "transId");
    this.device = device;
    this.app = app;
    this.transId = transId;
    this.oauthParams = oauthParams;
  }

  /**
   * bits holds one bit per decoded field: device 1, app 2, transId 4, oauthParams 8. Input without
   * oauthParams gives bits 7, and 7 & 0xF is not 15, so the missing-field exception is thrown.
   */
  public NetworkDatRequest(final int bits, final DeviceNetAuth device, final AppNetAuth app, final String transId, final Map oauthParams) {
    // All four fields are required.
    if (15 != (bits & 0xF)) {
      kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(bits, 15, NetworkDatRequestSerializer.DESCRIPTOR);
      throw null;
    }
    this.device = device;
    this.app = app;
    this.transId = transId;
    this.oauthParams = oauthParams;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof NetworkDatRequest)) {
      return false;
    }
    final NetworkDatRequest value = (NetworkDatRequest) other;
    if (!Intrinsics.areEqual(this.device, value.device)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.app, value.app)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.transId, value.transId)) {
      return false;
    }
    return Intrinsics.areEqual(this.oauthParams, value.oauthParams);
  }

  @Override
  public final int hashCode() {
    // Equals ((hash(device) * 31 + hash(app)) * 31 + transId.hashCode()) * 31 + hash(oauthParams),
    // where a null field hashes to 0. It uses the same four fields as equals.
    return Objects.hashCode(this.oauthParams) + (31 * (Objects.hashCode(this.app) + 31 * Objects.hashCode(this.device)) + this.transId.hashCode()) * 31;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("NetworkDatRequest(device=");
    sb.append(this.device);
    sb.append(", app=");
    sb.append(this.app);
    sb.append(", transId=");
    sb.append(this.transId);
    sb.append(", oauthParams=");
    sb.append(this.oauthParams);
    sb.append(")");
    return sb.toString();
  }
}
