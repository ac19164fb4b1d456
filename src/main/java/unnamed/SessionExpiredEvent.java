package unnamed;

/** The user's session has expired; the screens log out to the start screen. */
public class SessionExpiredEvent {
}
