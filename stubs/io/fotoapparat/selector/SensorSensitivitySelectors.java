// Stand-in for Fotoapparat's sensor sensitivity (ISO) selectors (io.fotoapparat.selector, served by
// no registry).
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SensorSensitivitySelectors {
    private SensorSensitivitySelectors() {
    }

    public static Function1<Iterable<Integer>, Integer> highestSensorSensitivity() {
        return values -> {
            Integer picked = null;
            for (Integer value : values) {
                if (picked == null || value > picked) {
                    picked = value;
                }
            }
            return picked;
        };
    }
}
