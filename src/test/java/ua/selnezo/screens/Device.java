package ua.selnezo.screens;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.services2.Ui;

/**
 * The phone the screens run on: free storage, the database restored on an earlier run, Retrofit on
 * the main looper as on Android, and (for jobs that need one) a user signed in through the app's own login.
 */
final class Device {

    static {
        // Retrofit picks its Android platform (callbacks on the main looper) by the VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Device() {
    }

    static Context prepare() throws Exception {
        return Ui.phone();
    }

    /** The phone signed in through the app's own login (services2.Ui.logIn); the user's profile as the server answers it. */
    static JsonObject logIn(String phone) throws Exception {
        return Ui.logIn(phone);
    }

    /** Runs the main looper (background threads go on) until the condition holds or the time is up on the looper's clock and the wall clock. */
    static boolean waitFor(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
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
    static List<String> texts(View root) {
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

    static List<String> methodsReceived() {
        List<String> methods = new ArrayList<>();
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            methods.add(envelope.get("calledMethod").getAsString());
        }
        return methods;
    }
}
