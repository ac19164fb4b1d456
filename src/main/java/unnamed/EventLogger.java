package unnamed;

import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * A tagged debug log whose messages are built only when written, plus Firebase event logging.
 */
public final class EventLogger {

    private final String tag;

    private EventLogger(String tag) {
        this.tag = tag;
    }

    public static EventLogger withTag(String tag) {
        return new EventLogger(tag);
    }

    public void log(Function0<String> message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message.invoke());
        }
    }

    /** Sends the event with its parameters to Firebase Analytics. */
    public static void logEvent(Bundle params, String eventName, String userId) {
        AnalyticsHelper3.sendCustomEvent(params, eventName, userId);
    }
}
