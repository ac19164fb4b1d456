// Stand-in for Fotoapparat's flash selectors (io.fotoapparat.selector, served by no registry).
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

public final class FlashSelectors {
    private FlashSelectors() {
    }

    public static Function1<Iterable<Flash>, Flash> on() {
        return Selectors.single(Flash.On);
    }

    public static Function1<Iterable<Flash>, Flash> autoFlash() {
        return Selectors.single(Flash.Auto);
    }

    public static Function1<Iterable<Flash>, Flash> autoRedEye() {
        return Selectors.single(Flash.AutoRedEye);
    }

    public static Function1<Iterable<Flash>, Flash> torch() {
        return Selectors.single(Flash.Torch);
    }
}
