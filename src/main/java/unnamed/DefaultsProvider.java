package unnamed;

public abstract class DefaultsProvider {

    public static Component create() {
        // The component is keyed by ComponentMarker.class and holds an anonymous empty
        // ComponentMarker.
        return Component.of(new ComponentMarker() {}, ComponentMarker.class);
    }
}
