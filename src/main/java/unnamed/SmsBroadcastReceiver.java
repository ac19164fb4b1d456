/*
 * Passes SMS retriever broadcasts to one listener that the host sets and clears. getIntentFilter
 * gives the action to register with. onReceive reads the Status extra. On success it takes the
 * first run of four to six digits from the message text and reports it. On timeout it calls
 * onSmsRetrieverReady. Broadcasts that arrive while the listener is null are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS retriever's broadcast: the code found in a received confirmation SMS goes to
 * the listener; when the retriever's wait times out the listener is told it may start it again.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface Listener {
        void onSmsRetrieverReady();

        void onSmsReceived(String code);
    }

    /**
     * find() returns the first run of 4 to 6 consecutive digits anywhere in the text. For "Code
     * 48213, valid 10 min" it yields 48213. For a run of 8 digits it yields the first 6.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4,6}");

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public IntentFilter getIntentFilter() {
        return new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // A missing extras bundle or a missing status ends handling with no callback.
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        if (status == null) {
            return;
        }
        // A successful message that has no such digit run calls nothing. Status codes other than
        // SUCCESS and TIMEOUT are ignored.
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            Matcher matcher = message != null ? CODE.matcher(message) : null;
            if (matcher != null && matcher.find()) {
                listener.onSmsReceived(matcher.group());
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            listener.onSmsRetrieverReady();
        }
    }
}
