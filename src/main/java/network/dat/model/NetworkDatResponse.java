/*
 * Holds a reply made of a networkDat string and a transaction id, with value equality, hashing and
 * a text form. Instances come from NetworkDatResponseSerializer, which passes a bit mask of the
 * fields it read to the only constructor.
 */
package network.dat.model;

import kotlin.jvm.internal.Intrinsics;


import kotlinx.serialization.Serializable;

@Serializable
public final class NetworkDatResponse {
  public static final NetworkDatResponseCompanion Companion;

  static {
    Companion = new NetworkDatResponseCompanion();
  }

  public final String networkDat;
  public final String transId;

  /**
   * bits has 1 for networkDat and 2 for transId. If only networkDat was read, bits is 1, and 1 &
   * 0x3 is not 3, so the missing-field exception is thrown.
   */
  public NetworkDatResponse(final int bits, final String networkDat, final String transId) {
    // Both fields are required.
    if (3 != (bits & 0x3)) {
      kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(bits, 3, NetworkDatResponseSerializer.DESCRIPTOR);
      throw null;
    }
    this.networkDat = networkDat;
    this.transId = transId;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof NetworkDatResponse)) {
      return false;
    }
    final NetworkDatResponse value = (NetworkDatResponse) other;
    if (!Intrinsics.areEqual(this.networkDat, value.networkDat)) {
      return false;
    }
    return Intrinsics.areEqual(this.transId, value.transId);
  }

  @Override
  public final int hashCode() {
    // Computes 31 * networkDat.hashCode() + transId.hashCode(), using the same two fields as
    // equals.
    return this.transId.hashCode() + 31 * this.networkDat.hashCode();
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("NetworkDatResponse(networkDat=");
    sb.append(this.networkDat);
    sb.append(", transId=");
    return sb.append(this.transId).append(")").toString();
  }
}
