package unnamed;

/** Carries the action of a launcher shortcut ("callCourier", "trackDoc"...) to the tracking list. */
public class ShortcutActionEvent {
    private final String action;

    private final String docNumber;

    public ShortcutActionEvent(String action) {
        this(action, null);
    }

    /** With the number of the document a "detailsID" action opens. */
    public ShortcutActionEvent(String action, String docNumber) {
        this.action = action;
        this.docNumber = docNumber;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getAction() {
        return action;
    }
}
