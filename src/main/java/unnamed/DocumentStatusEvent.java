package unnamed;

/**
 * Posted when the status of one tracked document was refreshed.
 */
public class DocumentStatusEvent {

    public final String docNumber;

    public DocumentStatusEvent(String docNumber) {
        this.docNumber = docNumber;
    }
}
