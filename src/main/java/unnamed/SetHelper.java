/*
 * Returns the JDK's shared immutable empty set as a raw Set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SetHelper {
    private SetHelper() {
    }

    public static Set emptySet() {
        return Collections.emptySet();
    }
}
