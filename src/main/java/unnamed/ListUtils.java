/*
 * Builds read-only lists, picking the smallest list form for the element count.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {
    public static List wrapAsList(Object value) {
        return Collections.singletonList(value);
    }

    public static List listOfVarargs(Object... elements) {
        int length = elements.length;
        // Zero elements give the empty list and one gives a singleton. More elements give an
        // unmodifiable view backed by the array itself.
        if (length != 0) {
            if (length != 1) {
                return Collections.unmodifiableList(Arrays.asList(elements));
            }
            return Collections.singletonList(elements[0]);
        }
        return Collections.emptyList();
    }
}
