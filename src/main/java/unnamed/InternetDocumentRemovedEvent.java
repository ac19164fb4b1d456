package unnamed;

/**
 * Posted after internet documents have been removed from the database.
 */
public class InternetDocumentRemovedEvent {
}
