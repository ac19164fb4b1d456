/*
 * Receives Firebase Cloud Messaging events. Each incoming message records its receive time, and a
 * non-empty data payload is copied into a Bundle along with the send time, then handed to
 * PushMessageHandler. New registration tokens are forwarded to CloudMessagingHelper.
 */
package ua.selnezo.feature.firebase.gcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.AppPreferences2;
import unnamed.CloudMessagingHelper;
import unnamed.PushMessageHandler;

public class NPFirebaseMessagingService extends FirebaseMessagingService {

    private void sendTokenToServer(String token) {
        CloudMessagingHelper.registerFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Recorded for every message, even one with neither a data payload nor a notification.
        AppPreferences2.setRecentPushReceiveTime(System.currentTimeMillis());
        new StringBuilder().append("From: ").append(message.getFrom());

        if (message.getData().size() > 0) {
            new StringBuilder().append("Message data payload: ").append(message.getData());
            Bundle bundle = new Bundle();
            // This is put before the payload loop, so a data key named fcmSentTime would overwrite
            // it.
            bundle.putString("fcmSentTime", String.valueOf(message.getSentTime()));
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            PushMessageHandler.onPushReceived(bundle);
        }

        if (message.getNotification() != null) {
            new StringBuilder().append("Message Notification Body: ").append(message.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        new StringBuilder().append("Refreshed token: ").append(token);
        // Save new FCM registration token
        sendTokenToServer(token);
    }
}
