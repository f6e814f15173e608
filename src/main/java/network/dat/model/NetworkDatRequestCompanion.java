package network.dat.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the single shared NetworkDatRequestSerializer instance used for
 * NetworkDatRequest.
 */
public final class NetworkDatRequestCompanion {
  /** @see NetworkDatRequest#Companion */
  public final KSerializer serializer() {
    return NetworkDatRequestSerializer.INSTANCE;
  }
}
