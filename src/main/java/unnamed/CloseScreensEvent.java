package unnamed;

/**
 * Asks the open screens of a finished flow to close themselves.
 */
public class CloseScreensEvent {
}
