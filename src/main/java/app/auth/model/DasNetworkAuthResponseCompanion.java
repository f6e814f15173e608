/*
 * Returns the one DasNetworkAuthResponseSerializer instance as this type's kotlinx serializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class DasNetworkAuthResponseCompanion {
  /** @see DasNetworkAuthResponse#serializer */
  public final KSerializer serializer() {
    return DasNetworkAuthResponseSerializer.INSTANCE;
  }
}
