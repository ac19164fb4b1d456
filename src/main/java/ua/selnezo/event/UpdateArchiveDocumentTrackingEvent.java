/*
 * Immutable message with one string. The no-argument constructor leaves it null, so readers must
 * handle null.
 */
package ua.selnezo.event;

public class UpdateArchiveDocumentTrackingEvent {
    public final String archivedDocsList;

    public UpdateArchiveDocumentTrackingEvent(String archivedDocsList) {
        this.archivedDocsList = archivedDocsList;
    }

    public UpdateArchiveDocumentTrackingEvent() {
        archivedDocsList = null;
    }

}
