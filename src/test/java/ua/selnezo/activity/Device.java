package ua.selnezo.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;

/** Starting the app and following the screens it opens, for the tests of this folder. */
final class Device {

    private Device() {
    }

    /** The app with no signed-in user (the profile is a static singleton that outlives a test). */
    static Context phone() {
        Context context = ApplicationProvider.getApplicationContext();
        UserProfile.getInstance().clearUserData();
        return context;
    }

    /** After phone(): starts the app from its launcher screen and waits until its database is open; returns the login intent. */
    static Intent startApp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.open(new Intent(context, StarterActivity.class));
        Intent login = Screens.nextStarted(10000);
        assertNotNull("the splash opens no screen", login);
        waitFor(DBHelper::isDBValid);
        return login;
    }

    /** Opens each screen started from the given one until one of the given class is started; returns its intent. */
    static Intent follow(Intent intent, Class<?> target) throws Exception {
        for (int i = 0; i < 6; i++) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
            Screens.open(intent);
            intent = Screens.nextStarted(10000);
            assertNotNull("nothing started on the way to " + target.getSimpleName(), intent);
        }
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    /** Runs the main looper (background threads go on) until the condition holds; fails after 30 s of the looper's clock and the wall clock. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Deadline deadline = new Deadline(30000);
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", deadline.passed());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
