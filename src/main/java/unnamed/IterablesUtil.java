package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;

public abstract class IterablesUtil {
    private static Collection asCollection(Iterable iterable) {
        // An iterable that is not a Collection is copied into a new list from its iterator first.
        return iterable instanceof Collection ? (Collection) iterable : Lists.newArrayList(iterable.iterator());
    }

    static Object[] toArray(Iterable iterable) {
        return asCollection(iterable).toArray();
    }
}
