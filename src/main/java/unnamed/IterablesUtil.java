package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;

public abstract class IterablesUtil {
    private static Collection asCollection(Iterable iterable) {
        // An iterable that is not a Collection goes through o30.h on its iterator first.
        return (Collection) (iterable instanceof Collection ? (Collection) iterable : Lists.newArrayList(iterable.iterator()));
    }

    static Object[] toArray(Iterable iterable) {
        return asCollection(iterable).toArray();
    }
}
