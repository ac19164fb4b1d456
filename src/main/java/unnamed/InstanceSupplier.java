/*
 * A Provider whose get returns the instance fixed at construction; of rejects null before
 * wrapping, so suppliers made by of never return null.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class InstanceSupplier implements Provider {
    private static final InstanceSupplier NULL_SUPPLIER = new InstanceSupplier(null);
    private final Object value;

    private InstanceSupplier(Object value) {
        this.value = value;
    }

    public static Provider of(Object instance) {
        return new InstanceSupplier(DependencyChecks.requireNonNullWithMessage(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return value;
    }
}
