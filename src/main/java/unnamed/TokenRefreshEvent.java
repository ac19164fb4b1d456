package unnamed;

/** Posted when the OAuth tokens have been refreshed and stored. */
public class TokenRefreshEvent {
}
