/*
 * Raw-typed helpers: an immutable key-value entry and the immutable empty map from Collections.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    public static Map.Entry entry(Object key, Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    public static Map emptyMap() {
        return Collections.emptyMap();
    }
}
