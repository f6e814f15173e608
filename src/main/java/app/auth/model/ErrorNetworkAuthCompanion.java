/*
 * Hands out the one ErrorNetworkAuthSerializer instance as this type's kotlinx serializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class ErrorNetworkAuthCompanion {
  /** @see ErrorNetworkAuth#serializer */
  public final KSerializer serializer() {
    return ErrorNetworkAuthSerializer.INSTANCE;
  }
}
