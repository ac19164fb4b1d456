package unnamed;

/** Turns the app's orientation sensor listener on or off. */
public class SensorToggleEvent {
    public final boolean enabled;

    public SensorToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
