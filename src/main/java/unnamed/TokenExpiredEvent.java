package unnamed;

/** The session's token has expired; the screens log out to the start screen. */
public class TokenExpiredEvent {
}
