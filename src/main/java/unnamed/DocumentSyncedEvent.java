package unnamed;

/**
 * Posted when a document added offline has been synced.
 */
public class DocumentSyncedEvent {

    public final String number;

    public DocumentSyncedEvent(String number) {
        this.number = number;
    }
}
