package ua.selnezo.register2;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ua.selnezo.Screens;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;

/** The phone the registration forms run on (copied in part from accounts/Accounts). */
final class Register {

    private Register() {
    }

    /** The app with its database in place and no signed-in user (the profile outlives a test). */
    static Context phone() throws Exception {
        Context context = Ui.phone();
        UserProfile.getInstance().clearUserData();
        return context;
    }

    /** Starts the app from its launcher screen and waits until its database (the city list) is open; the screen it opens. */
    static Intent startApp() throws Exception {
        Screens.open(new Intent(ApplicationProvider.getApplicationContext(), StarterActivity.class));
        Intent next = Screens.nextStarted(10000);
        waitFor(DBHelper::isDBValid);
        return next;
    }

    /** The method properties of the last request with this method the server got, or null. */
    static JsonObject lastRequest(String method) {
        JsonObject found = null;
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            if (method.equals(envelope.get("calledMethod").getAsString())) {
                found = envelope.getAsJsonObject("methodProperties");
            }
        }
        return found;
    }

    /** Runs the main looper (background threads go on) until the condition holds; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
