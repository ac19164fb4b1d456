package ua.selnezo.links;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.postpone.PostponeHelper;
import unnamed.PushMessageHandler;

@RunWith(RobolectricTestRunner.class)
public class NotificationLinkTest {

    @Test
    public void parcelPushOpensTheParcelDetailsThroughNotificationActivity() throws Exception {
        Context context = Phone.signedInAndStarted("380671237002");
        String number = "20450000000001";
        PostponeHelper.addTtn(number);
        Bundle push = new Bundle();
        push.putString("product", "push_sms");
        push.putString("click_action", "open_parcel");
        push.putString("number", number);
        push.putString("body", "Parcel " + number + " has arrived");
        push.putString("message_id", "links-push-1");
        PushMessageHandler.onPushReceived(push);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        Intent tapped = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());

        Intent details = Phone.follow(tapped, TrackDeliveryDetailsActivity.class);
        assertEquals(number, details.getStringExtra("DocNumber"));
    }
}
