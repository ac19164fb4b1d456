/*
 * Static helpers over a DependencyContainer. The Class variants build a key with
 * Dependency.forClass, then each helper forwards to one container lookup for an instance, a
 * subscribable, a value provider or a set.
 */
package unnamed;

import java.util.Set;

public abstract class ProviderLookup {

    public static Object getValue(DependencyContainer container, Dependency dependency) {
        ValueProvider valueProvider = container.findValueProvider(dependency);
        // With no registration for the dependency, null is returned instead of calling get.
        if (valueProvider == null) {
            return null;
        }
        return valueProvider.get();
    }

    public static Object getValueByClass(DependencyContainer container, Class clazz) {
        Dependency dependency = Dependency.forClass(clazz);
        return container.getInstance(dependency);
    }

    public static Subscribable2 getProvider(DependencyContainer container, Class clazz) {
        Dependency dependency = Dependency.forClass(clazz);
        return container.getSubscribable(dependency);
    }

    public static ValueProvider getRegistration(DependencyContainer container, Class clazz) {
        Dependency dependency = Dependency.forClass(clazz);
        return container.findValueProvider(dependency);
    }

    public static Set getSet(DependencyContainer container, Dependency dependency) {
        // Unlike getSetByClass, this reads the set through the container's set provider and casts
        // the result to Set.
        return (Set) container.getSetProvider(dependency).get();
    }

    public static Set getSetByClass(DependencyContainer container, Class clazz) {
        Dependency dependency = Dependency.forClass(clazz);
        return container.getSet(dependency);
    }
}
