package unnamed;

/** Posted when a pull on the parcels list starts a document update. */
public class DocumentsUpdateStartedEvent {
}
