package unnamed;

/** Carries the action of a launcher shortcut ("callCourier", "trackDoc"...) to the tracking list. */
public class ShortcutActionEvent {
    private final String action;

    public ShortcutActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
