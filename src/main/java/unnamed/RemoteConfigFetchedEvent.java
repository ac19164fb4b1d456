package unnamed;

/** The remote config has been fetched; the main screen refreshes its banners. */
public class RemoteConfigFetchedEvent {
}
