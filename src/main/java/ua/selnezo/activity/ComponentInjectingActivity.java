/*
 * Injects dependencies into the activity and routes view-model creation through a lazily built
 * ActivityComponentManager. The constructor registers a context-available listener, so injection
 * runs as soon as androidx reports a context. At that point the generated component is cast to
 * ActivityConsumer and given this activity, unwrapped to BaseActivity. onCreate fetches a
 * ViewModelExtrasHolder from the manager, but only when the application implements Holder, and
 * onDestroy clears its extras.
 */
package ua.selnezo.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.ActivityConsumer;
import unnamed.ContextUnwrapper;
import unnamed.Holder;
import unnamed.ViewModelExtrasHolder;
import unnamed.ViewModelFactories;

abstract class ComponentInjectingActivity extends FragmentActivity implements Holder {
    /**
     * Volatile so the double-checked locking in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectIfNeeded so the consumer runs at most once, even if the context listener fires
     * again.
     */
    private boolean injected = false;
    private ViewModelExtrasHolder viewModelComponent;

    ComponentInjectingActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                injectIfNeeded();
            }
        });
    }

    private void setupSavedStateComponent() {
        if (!(getApplication() instanceof Holder)) return;

        // Kept in a field so onDestroy can clear its extras. It stays null when the application
        // isn't a Holder, which is why onDestroy checks for null.
        viewModelComponent = getComponentManager().getComponentManager();
        if (viewModelComponent.isEmpty()) {
            viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null) {
            viewModelComponent.clearExtras();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the casts, so if a cast throws, injection is not retried on a
            // later call.
            injected = true;
            // Throws ClassCastException if the component isn't an ActivityConsumer or the
            // unwrapped context isn't a BaseActivity.
            ActivityConsumer consumer = (ActivityConsumer) generatedComponent();
            BaseActivity baseActivity = (BaseActivity) ContextUnwrapper.unwrap(this);
            consumer.accept(baseActivity);
        }
    }
}
