package unnamed;

import java.util.Collection;

public abstract class IterablesUtil {
    private static Collection asCollection(Iterable iterable) {
        // An iterable that is not a Collection goes through o30.h on its iterator first.
        return (Collection) (iterable instanceof Collection ? (Collection) iterable : o30.h(iterable.iterator()));
    }

    static Object[] toArray(Iterable iterable) {
        return asCollection(iterable).toArray();
    }
}
