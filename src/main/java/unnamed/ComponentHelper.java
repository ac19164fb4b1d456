package unnamed;

/**
 * Reads an entry point from a component, or from the holder of one.
 */
public final class ComponentHelper {
    private ComponentHelper() {
    }

    public static <T> T get(Object component, Class<T> entryPoint) {
        return getEntryPoint(component, entryPoint);
    }

    public static <T> T getEntryPoint(Object component, Class<T> entryPoint) {
        Object resolved = component;
        if (resolved instanceof Holder) {
            resolved = ((Holder) resolved).generatedComponent();
        }
        return entryPoint.cast(resolved);
    }
}
