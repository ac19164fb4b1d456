package ua.selnezo.tablet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ua.selnezo.Screens;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;

/** The app on a tablet (tests run with @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")): started once, screens followed. */
final class Tablet {

    private Tablet() {
    }

    /** Signs the phone in on the server stand-in and starts the app from its splash (database open); returns the login intent. */
    static Intent signedInAndStarted(String phone) throws Exception {
        Ui.phone();
        Ui.logIn(phone);
        Context context = Ui.phone();
        ActivityController<?> splash = open(new Intent(context, StarterActivity.class));
        Intent login = Screens.nextStarted(10000);
        if (login == null) throw new AssertionError("the splash opens no screen");
        Ui.waitFor(() -> DBHelper.isDBValid() ? Boolean.TRUE : null);
        closeIfFinishing(splash);
        return login;
    }

    /** Opens each screen started from the given one until one of the given class is started; returns its intent. */
    static Intent follow(Intent intent, Class<?> target) throws Exception {
        for (int i = 0; i < 6; i++) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
            ActivityController<?> screen = open(intent);
            intent = Screens.nextStarted(20000);
            closeIfFinishing(screen);
            if (intent == null) throw new AssertionError("nothing started on the way to " + target.getSimpleName());
        }
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static ActivityController<?> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A screen that finished is destroyed, as Android does (the app then no longer counts it on its stack). */
    static void closeIfFinishing(ActivityController<?> screen) {
        if (!screen.get().isFinishing()) return;
        screen.pause();
        try {
            screen.stop();
        } catch (IllegalArgumentException e) {
            // Play Core's update manager keeps the application of the run's first test (as in links.Phone)
        }
        screen.destroy();
    }
}
