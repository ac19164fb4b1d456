/*
 * Helpers for map equality, string formatting, and functions that pull the key or value from an
 * entry.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class MapsHelper {

  /**
   * Stateless singletons returned by keyFunction() and valueFunction().
   */
  private enum MapEntryFunction implements Function<Map.Entry<?, ?>, Object> {
    KEY {
      @Override
      public Object apply(Map.Entry<?, ?> entry) {
        return entry.getKey();
      }
    },

    VALUE {
      @Override
      public Object apply(Map.Entry<?, ?> entry) {
        return entry.getValue();
      }
    };
  }

  /**
   * Equal when the other object is the same map or any Map whose entry set equals this one's,
   * whatever its implementation.
   */
  static boolean mapEquals(Map map, Object o) {
    if (map == o) {
      return true;
    } else if (o instanceof Map) {
      Map<?, ?> m = (Map<?, ?>) o;
      return map.entrySet().equals(m.entrySet());
    }
    return false;
  }

  static Function keyFunction() {
    return MapEntryFunction.KEY;
  }

  /**
   * Builds text like {a=1, b=2}: entries in the map's own iteration order, separated by ", ", and
   * "{}" when empty.
   */
  static String mapToString(Map map) {
    StringBuilder sb = StringBuilders.newBuilderWithCapacity(map.size())
        .append('{');
    boolean first = true;
    for (Map.Entry<?, ?> e : (Set<Map.Entry<?, ?>>) map.entrySet()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append(e.getKey()).append('=').append(e.getValue());
      first = false;
    }
    return sb.append('}').toString();
  }

  static Function valueFunction() {
    return MapEntryFunction.VALUE;
  }
}
