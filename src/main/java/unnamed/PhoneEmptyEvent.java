package unnamed;

/** Asks the screen to show the dialog for an account without a phone number. */
public class PhoneEmptyEvent {
    private final String title;
    private final String message;

    public PhoneEmptyEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
