/*
 * Static forwarder that makes a mutable copy of a BooleanList with the requested capacity.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtobufListHelper {
  public static Internal.ProtobufList copyWithCapacity(Internal.BooleanList list, int capacity) {
    return list.mutableCopyWithCapacity(capacity);
  }
}
