// Stand-in for Fotoapparat's generic selectors (io.fotoapparat.selector, served by no registry).
// A selector picks one of the values a camera offers, or null when none suits.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class Selectors {
    private Selectors() {
    }

    /** The first selector that picks something decides. */
    @SafeVarargs
    public static <T> Function1<Iterable<T>, T> firstAvailable(final Function1<Iterable<T>, T>... selectors) {
        return values -> {
            for (Function1<Iterable<T>, T> selector : selectors) {
                T picked = selector.invoke(values);
                if (picked != null) {
                    return picked;
                }
            }
            return null;
        };
    }

    /** Picks the given value when the camera offers it. */
    public static <T> Function1<Iterable<T>, T> single(final T preference) {
        return values -> {
            for (T value : values) {
                if (preference.equals(value)) {
                    return value;
                }
            }
            return null;
        };
    }
}
