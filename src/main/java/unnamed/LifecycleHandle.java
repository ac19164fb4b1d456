package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lifecycle of a view model's component: listeners run once when the view model is cleared.
 */
public final class LifecycleHandle {
    private final Set<Runnable> clearedListeners = new LinkedHashSet<>();

    public void addOnClearedListener(Runnable listener) {
        clearedListeners.add(listener);
    }

    public void dispatchOnCleared() {
        for (Runnable listener : clearedListeners) {
            listener.run();
        }
        clearedListeners.clear();
    }
}
