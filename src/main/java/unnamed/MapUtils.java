/*
 * Builds an immutable one-entry map from an entry's key and value.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static Map singletonMap(Map.Entry entry) {
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }
}
