/*
 * Abstract Map.Entry whose equals, hashCode and toString depend only on getKey and getValue, as
 * the Map.Entry contract requires, so it matches any other conforming entry.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.Map;

abstract class X implements Map.Entry {
  @Override public boolean equals(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry that = (Map.Entry) object;
      return Objects.equal(this.getKey(), that.getKey())
          && Objects.equal(this.getValue(), that.getValue());
    }
    return false;
  }

  @Override public int hashCode() {
    Object k = getKey();
    Object v = getValue();
    // XOR of the key and value hashes, with null counting as 0. For example, key hash 6 and value
    // hash 3 give 6 ^ 3 = 5.
    return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
  }

  /**
   * Returns a string representation of the form <code>{key}={value}</code>.
   *
   */
  @Override public String toString() {
    return getKey() + "=" + getValue();
  }

  @Override public abstract Object getKey();

  @Override public abstract Object getValue();
}
