package unnamed;

/**
 * Asks the tracking list to open a document: at once, or after the list is next filled.
 */
public class OpenTrackDocEvent {

    private final String docNumber;
    public final boolean openDetails;

    public OpenTrackDocEvent(String docNumber, boolean openDetails) {
        this.docNumber = docNumber;
        this.openDetails = openDetails;
    }

    public String getDocNumber() {
        return docNumber;
    }
}
