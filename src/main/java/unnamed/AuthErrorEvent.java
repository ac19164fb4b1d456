package unnamed;

/**
 * A failed sign-in whose message names the account to restore (sent to the card restore request).
 */
public class AuthErrorEvent {
    private final String message;

    public AuthErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
