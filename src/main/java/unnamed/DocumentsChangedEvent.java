package unnamed;

/**
 * Posted when tracked documents were added, removed or reloaded.
 */
public class DocumentsChangedEvent {
}
