/*
 * Wraps the key map and the component builder provider into a new
 * ViewModelFactories.FactoryBuilder and adds nothing else.
 */
package unnamed;

import java.util.Map;

public final class FactoryBuilders {
    private FactoryBuilders() {
    }

    public static ViewModelFactories.FactoryBuilder create(Map keys, FactoryProvider viewModelComponentBuilder) {
        return new ViewModelFactories.FactoryBuilder(keys, viewModelComponentBuilder);
    }
}
