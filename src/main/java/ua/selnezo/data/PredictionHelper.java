/*
 * Keeps one process-wide map from string keys to boolean prediction results.
 */
package ua.selnezo.data;

import java.util.HashMap;
import java.util.Map;

// Синглтон-хранилище результатов прогнозирования
public class PredictionHelper {
    private static final PredictionHelper ourInstance = new PredictionHelper();

    /**
     * A public mutable HashMap. Every caller of getInstance reads and writes this same map.
     */
    public Map<String, Boolean> predictionResult;

    private PredictionHelper() {
        predictionResult = new HashMap<>();
    }

    public static PredictionHelper getInstance() {
        return ourInstance;
    }
}
