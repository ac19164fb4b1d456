/*
 * Immutable message with two boolean flags. The no-argument constructor sets both to false, the
 * same as passing (false, false).
 */
package ua.selnezo.event;

public class UpdateDocumentTrackingEvent {
    public final boolean isSortByLastAdded;
    public final boolean isRestored;
    public UpdateDocumentTrackingEvent(boolean sortByLastAdded, boolean restored) {
        isSortByLastAdded = sortByLastAdded;
        isRestored = restored;
    }

    public UpdateDocumentTrackingEvent() {
        isSortByLastAdded = false;
        isRestored = false;
    }
}
