package unnamed;

/**
 * Shows or hides the tracking screen's bottom bar: the lists post it hidden while they work or
 * while their action menu is open, and shown again afterwards.
 */
public class ArchiveTrackingEvent {
    private boolean visible;

    public ArchiveTrackingEvent() {
        this(true);
    }

    public ArchiveTrackingEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.visible = enabled;
    }

    /** The bar shows while the menu is closed. */
    public void setMenuClosed(boolean menuClosed) {
        this.visible = menuClosed;
    }
}
