package unnamed;

import android.os.Bundle;

/**
 * A tapped notification's extras, handed on to the running app.
 */
public class NotificationEvent {

    public final Bundle extras;

    public NotificationEvent(Bundle extras) {
        this.extras = extras;
    }
}
