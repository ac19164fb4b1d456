package unnamed;

/**
 * Posted after the user has been signed out and the user's data cleared.
 */
public class LogoutEvent {
}
