package network.dat.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the single shared NetworkDatResponseSerializer instance used for
 * NetworkDatResponse.
 */
public final class NetworkDatResponseCompanion {
  /** @see NetworkDatResponse#Companion */
  public final KSerializer serializer() {
    return NetworkDatResponseSerializer.INSTANCE;
  }
}
