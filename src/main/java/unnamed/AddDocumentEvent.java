package unnamed;

import ua.selnezo.event.OnAddSingleDocumentEvent;

/**
 * Posted when one tracking number was added, or restored from the deleted ones.
 */
public class AddDocumentEvent extends OnAddSingleDocumentEvent {
    private boolean restored;

    public AddDocumentEvent(String documentNumber) {
        super(documentNumber);
    }

    public boolean isRestored() {
        return restored;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }
}
