package unnamed;

/**
 * Posted when a document list must drop its selection: cleared outright, or reloaded.
 */
public class ClearSelectionEvent {

    private final boolean clear;

    public ClearSelectionEvent(boolean clear) {
        this.clear = clear;
    }

    public boolean shouldClear() {
        return clear;
    }
}
