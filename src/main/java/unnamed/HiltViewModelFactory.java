/*
 * Creates view models for the ViewModelProvider. A class whose name is in keys gets a new
 * component built from the extras' SavedStateHandle and a fresh lifecycle. That component supplies
 * either an assisted factory, passed to the creation callback from the extras, or a plain
 * provider. Any other class goes to the delegate factory. Each created view model is tied to its
 * lifecycle, so clearing the model dispatches onCleared.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Creates the view models bound in the component graph, and hands every other class to the
 * delegate factory.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Only membership by class name is used; a name found here selects this factory's own path.
     */
    private final Map keys;
    private final ViewModelProvider.Factory delegate;
    private final FactoryProvider viewModelComponentBuilder;

    public HiltViewModelFactory(Map keys, ViewModelProvider.Factory delegate, FactoryProvider viewModelComponentBuilder) {
        this.keys = keys;
        this.delegate = delegate;
        this.viewModelComponentBuilder = viewModelComponentBuilder;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        final String key = modelClass.getName();
        if (!keys.containsKey(key)) {
            // Classes not in keys are created entirely by the delegate.
            return delegate.create(modelClass, extras);
        }
        // One lifecycle per view model, closed when that view model is cleared.
        final LifecycleHandle lifecycle = new LifecycleHandle();
        // A new component is built on each create call, so each view model gets its own scope.
        final AbstractSupportBase component = viewModelComponentBuilder
                .savedStateHandle(SavedStateHandleSupport.createSavedStateHandle(extras))
                .viewModelLifecycle(lifecycle)
                .build();
        // A callback is present only when the caller supplied one in the extras; its presence
        // selects the assisted-factory path.
        final Function1<Object, ViewModel> creationCallback = extras.get(
                dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.CREATION_CALLBACK_KEY);
        final ViewModel viewModel;
        if (creationCallback != null) {
            final Object assistedFactory = component.getKeys().get(key);
            if (assistedFactory == null) {
                // A callback arrived but the component has no assisted factory for this class.
                throw new IllegalStateException("No assisted factory for " + key);
            }
            viewModel = creationCallback.invoke(assistedFactory);
        } else {
            // Without a callback, the class must have a plain provider in getEmptyKeys.
            final Provider3<ViewModel> provider = (Provider3<ViewModel>) component.getEmptyKeys().get(key);
            if (provider == null) {
                // A class with no provider here can only be created through a creation callback.
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + key
                        + " to be created through a creation callback.");
            }
            viewModel = provider.get();
        }
        // Registered as a closeable so that clearing the view model runs dispatchOnCleared.
        viewModel.addCloseable(lifecycle::dispatchOnCleared);
        return (T) viewModel;
    }
}
