/*
 * Receives Firebase push callbacks. Each new registration token is passed to the token store. Each
 * incoming message records its arrival time. If the message carries data, it is flattened into a
 * Bundle, along with its sent time, and handed to the push handler.
 */
package ua.selnezo.gcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.AppPreferences;
import unnamed.PushMessageHandler;
import unnamed.PushTokenStore;

public class NPFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        new StringBuilder().append("Refreshed token: ").append(s);
        saveToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Recorded for every message, before the data payload is checked.
        AppPreferences.setLastPushReceivedTime(System.currentTimeMillis());

        new StringBuilder().append("From: ").append(remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            new StringBuilder().append("Message data payload: ").append(remoteMessage.getData());

            Bundle bundle = new Bundle();
            bundle.putString("fcmSentTime", String.valueOf(remoteMessage.getSentTime()));

            // Payload keys are copied after fcmSentTime, so a payload key with that name would
            // replace the sent time.
            for (Map.Entry<String, String> stringStringEntry : remoteMessage.getData().entrySet()) {
                bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
            PushMessageHandler.handleMessage(bundle);
        }

        if (remoteMessage.getNotification() != null) {
            new StringBuilder().append("Message Notification Body: ").append(remoteMessage.getNotification().getBody());
        }
    }

    private void saveToken(String token) {
        PushTokenStore.storeToken(token);
    }
}
