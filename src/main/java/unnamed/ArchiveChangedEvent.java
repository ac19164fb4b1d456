package unnamed;

/**
 * Posted when documents move into or out of the archive. A list reloads on it when the archive
 * filter itself changed, otherwise it only refreshes.
 */
public class ArchiveChangedEvent {

    private boolean archived;

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean shouldReload() {
        return archived;
    }
}
