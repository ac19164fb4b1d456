package ua.selnezo.documents;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.Screens;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;

/**
 * The phone the screens run on: free storage, the database restored on an earlier run, Retrofit on
 * the main looper as on Android (services2.Ui signs a profile in and sends requests of its own).
 */
public final class Device {

    static {
        // Retrofit picks its Android platform (callbacks on the main looper) by the VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Device() {
    }

    public static Context prepare() throws Exception {
        return Ui.phone();
    }

    /** Starts the app from its launcher screen, waits until its database is open; returns the screen it opens. */
    public static Intent startApp() throws Exception {
        Screens.open(new Intent(ApplicationProvider.getApplicationContext(), StarterActivity.class));
        Intent next = Screens.nextStarted(10000);
        waitFor(10000, DBHelper::isDBValid);
        return next;
    }

    /** Runs the main looper (background threads go on) until the condition holds or the time is up on the looper's clock and the wall clock. */
    public static boolean waitFor(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        Deadline deadline = new Deadline(timeoutMillis);
        while (!deadline.passed()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The texts of the shown views under the root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The properties of the last request of the method the server got, or null. */
    public static JsonObject lastRequest(String method) {
        JsonObject found = null;
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            if (method.equals(envelope.get("calledMethod").getAsString())) {
                found = envelope.getAsJsonObject("methodProperties");
            }
        }
        return found;
    }

    public static List<String> methodsReceived() {
        List<String> methods = new ArrayList<>();
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            methods.add(envelope.get("calledMethod").getAsString());
        }
        return methods;
    }
}
