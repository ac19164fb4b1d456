package unnamed;

import android.content.Intent;

/**
 * An activity result as the host activity received it in onActivityResult, posted to its fragments.
 * It is an ActivityResultEvent, so the screens that listen for results posted by pop-up fragments
 * get the activity's results too.
 */
public class ActivityResultEvent2 extends ActivityResultEvent {

    public ActivityResultEvent2(int requestCode, int resultCode, Intent data) {
        super(requestCode, resultCode, data);
    }
}
