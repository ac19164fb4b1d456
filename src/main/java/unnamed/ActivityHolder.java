/*
 * Keeps listeners in the order added and runs them when dispatchOnCleared is called; adding one
 * after that throws IllegalStateException.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lifecycle of the retained activity scope: listeners run once when the scope is cleared.
 */
public final class ActivityHolder {
    /**
     * Being a set, a listener added twice is run only once per dispatch.
     */
    private final Set<Runnable> clearedListeners = new LinkedHashSet<>();
    private boolean cleared;

    public void addOnClearedListener(Runnable listener) {
        if (cleared) {
            throw new IllegalStateException("The retained scope has already been cleared.");
        }
        clearedListeners.add(listener);
    }

    public void removeOnClearedListener(Runnable listener) {
        clearedListeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        for (Runnable listener : clearedListeners) {
            listener.run();
        }
    }
}
