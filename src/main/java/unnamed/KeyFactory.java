/*
 * Abstract base that records a key class and leaves subclasses to turn a Tink protobuf key message
 * into a primitive.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyFactory {
  private final Class keyClass;

  public KeyFactory(Class keyClass) {
    this.keyClass = keyClass;
  }

  final Class getKeyClass() {
    return keyClass;
  }

  public abstract Object getPrimitive(com.google.crypto.tink.shaded.protobuf.MessageLite key) throws GeneralSecurityException;
}
