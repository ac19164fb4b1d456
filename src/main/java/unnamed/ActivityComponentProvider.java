/*
 * Lazily fetches a RetainedComponentViewModel from the activity's view model store, so the same
 * component and extras holder come back after a configuration change. On first creation the
 * factory wraps the creation extras, builds the retained component from the application's
 * AppComponent with them, and stores both in the view model. When the store clears that view
 * model, onCleared tells the component's ActivityHolder.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Keeps the retained component of an activity in a view model, so it survives configuration
 * changes, and builds it from the application component on first use.
 */
public final class ActivityComponentProvider implements Holder {
    private final ComponentActivity activity;
    private final Object lock = new Object();
    private volatile RetainedComponentViewModel retained;

    public ActivityComponentProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        return getRetained().component;
    }

    public ViewModelExtrasHolder getViewModelExtras() {
        return getRetained().extrasHolder;
    }

    private RetainedComponentViewModel getRetained() {
        // Double-checked locking on a volatile field: the first caller fetches or creates the view
        // model under the lock, and later callers return without locking.
        if (retained == null) {
            synchronized (lock) {
                if (retained == null) {
                    // The application must implement Holder and hand out an AppComponent, or these
                    // casts throw ClassCastException.
                    final Holder application = (Holder) activity.getApplication();
                    final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
                        @NonNull
                        @Override
                        @SuppressWarnings("unchecked")
                        public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
                            final ViewModelExtrasHolder extrasHolder = new ViewModelExtrasHolder(extras);
                            final RetainedScopeComponent component = ((AppComponent) application.generatedComponent())
                                    .activityRetainedComponentBuilder()
                                    .extrasHolder(extrasHolder)
                                    .build();
                            return (T) new RetainedComponentViewModel(component, extrasHolder);
                        }
                    };
                    // The factory runs only when the store holds no such view model yet; after a
                    // rotation the existing one is returned and the factory goes unused.
                    retained = new ViewModelProvider(activity.getViewModelStore(), factory,
                            activity.getDefaultViewModelCreationExtras()).get(RetainedComponentViewModel.class);
                }
            }
        }
        return retained;
    }

    static final class RetainedComponentViewModel extends ViewModel {
        final RetainedScopeComponent component;
        final ViewModelExtrasHolder extrasHolder;

        RetainedComponentViewModel(RetainedScopeComponent component, ViewModelExtrasHolder extrasHolder) {
            this.component = component;
            this.extrasHolder = extrasHolder;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            component.getActivityHolder().dispatchOnCleared();
        }
    }
}
