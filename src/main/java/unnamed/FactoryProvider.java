package unnamed;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component of one view model from its saved state and its lifecycle.
 */
public interface FactoryProvider {
    FactoryProvider savedStateHandle(SavedStateHandle handle);

    FactoryProvider viewModelLifecycle(LifecycleHandle lifecycle);

    AbstractSupportBase build();
}
