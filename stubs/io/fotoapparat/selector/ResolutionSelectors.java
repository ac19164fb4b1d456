// Stand-in for Fotoapparat's resolution selectors (io.fotoapparat.selector, served by no registry).
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class ResolutionSelectors {
    private ResolutionSelectors() {
    }

    /** The largest area; the first of several equal ones. */
    public static Function1<Iterable<Resolution>, Resolution> highestResolution() {
        return values -> {
            Resolution picked = null;
            for (Resolution value : values) {
                if (picked == null || value.getArea() > picked.getArea()) {
                    picked = value;
                }
            }
            return picked;
        };
    }

    /** The smallest area; the first of several equal ones. */
    public static Function1<Iterable<Resolution>, Resolution> lowestResolution() {
        return values -> {
            Resolution picked = null;
            for (Resolution value : values) {
                if (picked == null || value.getArea() < picked.getArea()) {
                    picked = value;
                }
            }
            return picked;
        };
    }
}
