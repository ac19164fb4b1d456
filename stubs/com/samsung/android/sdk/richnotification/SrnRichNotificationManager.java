// Stand-in for com.samsung.android.sdk.richnotification.SrnRichNotificationManager (Samsung's rich
// notification SDK, served by no registry): routing a notification to a paired wearable is a device
// service; the notification stays on the phone as posted.
package com.samsung.android.sdk.richnotification;

import android.app.Notification;

public final class SrnRichNotificationManager {

    private SrnRichNotificationManager() {
    }

    public static void setRouteCondition(Notification notification) {
    }
}
