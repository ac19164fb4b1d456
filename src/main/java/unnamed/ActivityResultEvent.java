package unnamed;

import android.content.Intent;

/**
 * A screen's result handed to the subscribed screens: the request code it was asked with, the result code and the data.
 */
public class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
