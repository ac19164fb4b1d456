package unnamed;

/**
 * Why the birthday game could not start; each key is reported as a flag of the game error event.
 */
public enum GameErrorType {
    InvalidConfig("InvalidConfig"),
    NoInternet("NoInternet"),
    WebViewError("WebViewError");

    private final String key;

    GameErrorType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
