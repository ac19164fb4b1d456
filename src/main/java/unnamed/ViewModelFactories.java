/*
 * Builds ViewModelProvider factories for activities and fragments. Each static getter looks up an
 * entry point through ComponentHelper for its host, takes its FactoryBuilder, and wraps the
 * caller's delegate factory in a HiltViewModelFactory together with the builder's factories map
 * and FactoryProvider.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

import java.util.Map;

public abstract class ViewModelFactories {

    public interface FragmentEntryPoint {
        FactoryBuilder getBuilder();
    }

    public interface ActivityEntryPoint {
        FactoryBuilder getBuilder();
    }

    public static final class FactoryBuilder {
        private final Map factories;
        private final FactoryProvider delegateFactory;

        FactoryBuilder(Map factories,
                       FactoryProvider delegateFactory) {
            this.factories = factories;
            this.delegateFactory = delegateFactory;
        }

        private Factory createFactory(Factory delegate) {
            return new HiltViewModelFactory(factories, Preconditions3.checkNotNull(delegate), delegateFactory);
        }

        /**
         * The Factory parameter named delegateFactory hides the field of the same name;
         * createFactory receives the parameter and reads the FactoryProvider field itself.
         */
        Factory forActivity(ComponentActivity activity, Factory delegateFactory) {
            return createFactory(delegateFactory);
        }

        Factory forFragment(Fragment fragment, Factory delegateFactory) {
            return createFactory(delegateFactory);
        }
    }

    /**
     * Get Factory for ComponentActivity.
     */
    public static Factory getActivityFactory(ComponentActivity activity, Factory delegateFactory) {
        // The two getters differ only in the entry point interface looked up and the builder
        // method called.
        return ComponentHelper.get(activity, ActivityEntryPoint.class).getBuilder().forActivity(activity, delegateFactory);
    }

    /**
     * Get Factory for Fragment.
     */
    public static Factory getFragmentFactory(Fragment fragment, Factory delegateFactory) {
        return ComponentHelper.get(fragment, FragmentEntryPoint.class).getBuilder().forFragment(fragment, delegateFactory);
    }
}
