package ua.selnezo.links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.Screens;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;

/** The app on a phone for the link tests: a user known to the server, the app started once, screens followed. */
public final class Phone {

    private Phone() {
    }

    /** The phone signed in through the app's own login (Ui.logIn), then the app started from its splash (database open). */
    public static Context signedInAndStarted(String phone) throws Exception {
        Ui.logIn(phone);
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<?> splash = open(new Intent(context, StarterActivity.class));
        if (Screens.nextStarted(10000) == null) throw new AssertionError("the splash opens no screen");
        waitFor(DBHelper::isDBValid);
        closeIfFinishing(splash);
        return context;
    }

    /** Opens each screen started from the given one until one of the given class is started; returns its intent. */
    public static Intent follow(Intent intent, Class<?> target) throws Exception {
        for (int i = 0; i < 6; i++) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
            ActivityController<?> screen = open(intent);
            intent = Screens.nextStarted(30000);
            closeIfFinishing(screen);
            if (intent == null) throw new AssertionError("nothing started on the way to " + target.getSimpleName());
        }
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<?> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A screen that finished is destroyed, as Android does (the app then no longer counts it on its stack). */
    public static void closeIfFinishing(ActivityController<?> screen) {
        if (!screen.get().isFinishing()) return;
        screen.pause();
        try {
            screen.stop();
        } catch (IllegalArgumentException e) {
            // Play Core's update manager is process-wide and keeps the application of the run's first
            // test: unregistering its receiver from a later test's application fails (not so on a device).
        }
        screen.destroy();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Deadline deadline = new Deadline(30000);
        while (!condition.getAsBoolean()) {
            if (deadline.passed()) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
