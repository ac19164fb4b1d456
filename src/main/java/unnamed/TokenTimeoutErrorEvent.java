package unnamed;

/** A token request timed out; the screens show the service message. */
public class TokenTimeoutErrorEvent {
}
