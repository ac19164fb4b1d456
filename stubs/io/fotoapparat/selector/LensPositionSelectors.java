// Stand-in for Fotoapparat's lens position selectors (io.fotoapparat.selector, served by no
// registry).
package io.fotoapparat.selector;

import io.fotoapparat.characteristic.LensPosition;
import kotlin.jvm.functions.Function1;

public final class LensPositionSelectors {
    private LensPositionSelectors() {
    }

    public static Function1<Iterable<LensPosition>, LensPosition> back() {
        return Selectors.single(LensPosition.Back);
    }

    public static Function1<Iterable<LensPosition>, LensPosition> front() {
        return Selectors.single(LensPosition.Front);
    }
}
