package ua.selnezo.event;

import android.content.Intent;

/**
 * A screen result handed on to the subscribed legacy fragments: the host activity's
 * onActivityResult, or an input fragment shown in place of its own screen.
 */
public class OnActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent intent;

    public OnActivityResultEvent(int requestCode, int resultCode, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }
}
