package unnamed;

/**
 * Posted to run an action that arrived in a launch intent's extras.
 */
public class ExtrasActionEvent {

    public final String action;

    public ExtrasActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
