package unnamed;

/** Asks the tracking list to sync its documents; a swipe also sorts by date and may force it. */
public class SyncRequestEvent {
    public final boolean fromSwipe;
    public final boolean forceRefresh;

    public SyncRequestEvent() {
        this(false, false);
    }

    public SyncRequestEvent(boolean fromSwipe, boolean forceRefresh) {
        this.fromSwipe = fromSwipe;
        this.forceRefresh = forceRefresh;
    }
}
