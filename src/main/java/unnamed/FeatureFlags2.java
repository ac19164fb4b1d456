package unnamed;

public abstract class FeatureFlags2 {

    /**
     * Always returns true, so callers never take the disabled path.
     */
    public static boolean isEnabled() {
        return true;
    }
}
