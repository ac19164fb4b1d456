package unnamed;

/** Tells the app whether a profile screen is showing (the discount card stays closed then). */
public class ProfileEvent {
    private final boolean enabled;

    public ProfileEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
