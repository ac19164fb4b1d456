package unnamed;

/**
 * Posted when the Boxy widget should reload its state.
 */
public class BoxykRefreshEvent {
}
