package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.promo_subscribe.PromoSubscribeActivity;
import ua.selnezo.services2.Ui;
import unnamed.PushMessageHandler;

@RunWith(RobolectricTestRunner.class)
public class PromoSubscribeTest {

    /**
     * A "subscription-confirm" push (NotificationsHelper.showPromoNotification) is tapped: NotificationActivity opens the
     * promo subscription offer, whose link opens the privacy policy and whose "not now" closes it.
     */
    @Test
    public void promoPushOpensTheSubscriptionOffer() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671230601");
        // the app started (splash, database restored), as on a phone receiving a push
        ActivityController<StarterActivity> splash = Robolectric.buildActivity(StarterActivity.class,
                new Intent(context, StarterActivity.class)).setup();
        Screens.nextStarted(10000);
        Ui.waitFor(() -> DBHelper.isDBValid() ? true : null);
        closeIfFinishing(splash);
        Bundle push = new Bundle();
        push.putString("product", "push_sms");
        push.putString("click_action", "subscription-confirm");
        push.putString("body", "Отримуйте наші акції");
        push.putString("message_id", "promo-push-1");
        PushMessageHandler.onPushReceived(push);
        Ui.idle(500);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        Intent tapped = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
        Intent next = tapped;
        // NotificationActivity, and the screens it passes through, until the offer
        for (int i = 0; i < 6 && !next.getComponent().getClassName().equals(PromoSubscribeActivity.class.getName()); i++) {
            ActivityController<?> screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            next = Screens.nextStarted(15000);
            assertNotNull("the notification's way stopped at " + screen.get().getClass().getSimpleName(), next);
            closeIfFinishing(screen);
        }
        assertEquals(PromoSubscribeActivity.class.getName(), next.getComponent().getClassName());

        Activity promo = Screens.open(next);
        Ui.idle(300);
        assertNotNull(Ui.text(promo.getWindow().getDecorView(), context.getString(R.string.text_subcatalog_menu_promo)));
        Ui.click(promo.findViewById(R.id.message));
        Intent policy = Shadows.shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://postal-service.example/uploads/misc/doc/Privacy_policy.pdf", policy.getDataString());
        assertFalse(promo.isFinishing());

        Ui.click(promo.findViewById(R.id.secondary_text));
        Ui.idle(300);
        assertTrue(promo.isFinishing());
    }

    /** A screen that finished is destroyed, as Android does (the app then no longer counts it on its stack). */
    private static void closeIfFinishing(ActivityController<?> screen) {
        if (!screen.get().isFinishing()) return;
        screen.pause();
        try {
            screen.stop();
        } catch (IllegalArgumentException e) {
            // Play Core's update manager keeps the application of the run's first test (not so on a device)
        }
        screen.destroy();
    }
}
