package unnamed;

import android.os.Bundle;

/** Carries the action of a launcher shortcut ("callCourier", "trackDoc"...) to the tracking list. */
public class ShortcutActionEvent {
    private final String action;

    private final String docNumber;

    public ShortcutActionEvent(String action) {
        this(action, (String) null);
    }

    /** With the number of the document a "detailsID" action opens. */
    public ShortcutActionEvent(String action, String docNumber) {
        this.action = action;
        this.docNumber = docNumber;
    }

    /** With the arguments of the action; a "detailsID" action carries its number as "DocNumber". */
    public ShortcutActionEvent(String action, Bundle extras) {
        this(action, extras != null ? extras.getString("DocNumber") : null);
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getAction() {
        return action;
    }
}
