package ua.selnezo.register2;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import ua.selnezo.Screens;
import ua.selnezo.accounts.Accounts;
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

    /** As accounts.Accounts.waitFor: fails after 30 s of the looper's clock and the wall clock. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Accounts.waitFor(condition);
    }

    /** As accounts.Accounts.idle. */
    static void idle(long millis) throws InterruptedException {
        Accounts.idle(millis);
    }
}
