/*
 * Wraps a map in an unmodifiable view created by a one-shot Builder. Equality, hash code and text
 * all delegate to the wrapped map, so two instances with equal contents are equal. EMPTY is built
 * once when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FrozenMap {
    public static final FrozenMap EMPTY =
            builder().build();

    public static Builder builder() {
        return new Builder();
    }

    private final Map map;

    private FrozenMap(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FrozenMap)) {
            return false;
        }

        FrozenMap other = (FrozenMap) o;

        return this.map.equals(other.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }


    @Override
    public String toString() {
        return map.toString();
    }

    public static final class Builder {
        private HashMap entries = new HashMap<>();

        public FrozenMap build() {
            if (entries == null) {
                throw new IllegalStateException("cannot call build() twice");
            }

            FrozenMap result = new FrozenMap(Collections.unmodifiableMap(entries));
            // Dropping the builder's reference makes a second build() throw and leaves the view as
            // the only handle to the entries.
            entries= null;
            return result;
        }
    }
}
