package unnamed;

/** Asks the main screen to refresh its settings for the shown fragment. */
public class RefreshEvent {
}
