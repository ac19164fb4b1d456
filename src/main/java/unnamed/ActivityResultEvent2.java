package unnamed;

import android.content.Intent;

/**
 * An activity result as the host activity received it in onActivityResult, posted to its fragments.
 */
public class ActivityResultEvent2 {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent2(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
