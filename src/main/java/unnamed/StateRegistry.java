package unnamed;

import java.util.Map;

public final class StateRegistry {
    private StateRegistry() {
    }

    /**
     * The view model bindings of a view model component: getKeys holds the assisted factories,
     * getEmptyKeys the providers, both keyed by view model class name.
     */
    public interface Provider {
        Map getKeys();

        Map getEmptyKeys();
    }
}
