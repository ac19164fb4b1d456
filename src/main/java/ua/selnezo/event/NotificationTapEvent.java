/*
 * Immutable message holding one Android Bundle of extras, set at construction.
 */
package ua.selnezo.event;

import android.os.Bundle;

public class NotificationTapEvent {

    public final Bundle extras;


    public NotificationTapEvent(Bundle extras) {
        this.extras = extras;
    }
}
