// Stand-in for Fotoapparat's focus mode selectors (io.fotoapparat.selector, served by no registry).
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FocusMode;
import kotlin.jvm.functions.Function1;

public final class FocusModeSelectors {
    private FocusModeSelectors() {
    }

    public static Function1<Iterable<FocusMode>, FocusMode> fixed() {
        return Selectors.single(FocusMode.Fixed);
    }

    public static Function1<Iterable<FocusMode>, FocusMode> macro() {
        return Selectors.single(FocusMode.Macro);
    }

    public static Function1<Iterable<FocusMode>, FocusMode> autoFocus() {
        return Selectors.single(FocusMode.Auto);
    }

    public static Function1<Iterable<FocusMode>, FocusMode> continuousFocusPicture() {
        return Selectors.single(FocusMode.ContinuousFocusPicture);
    }
}
