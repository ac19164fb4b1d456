package ua.selnezo.feature;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.services2.Ui;

/** Shared steps of the feature tests: the app's start (database), a signed-in user, waiting, texts. */
public final class FeatureScreens {

    private FeatureScreens() {
    }

    /** The app started once from its splash, which restores the bundled database (services2.Ui.phone()). */
    public static void startApp() throws Exception {
        Ui.phone();
    }

    /** The phone signed in through the app's own login (services2.Ui.logIn). */
    public static void signIn(String phone) throws Exception {
        Ui.logIn(phone);
    }

    /**
     * Runs the main looper in 16 ms frames (letting background threads work) until the condition
     * holds. Frame by frame, as a device's clock moves on while a view animates: idling the looper
     * in one go never ends while a scroller re-posts itself within the same instant. It gives up once the
     * frames have moved the looper's clock timeoutMillis on and as much wall time has passed (a Deadline).
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        Deadline deadline = new Deadline(timeoutMillis);
        while (!deadline.passed()) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            if (condition.getAsBoolean()) return true;
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        return condition.getAsBoolean();
    }

    /** The last request envelope the server stand-in got for the method, or null. */
    public static JsonObject received(String calledMethod) {
        JsonObject last = null;
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            if (calledMethod.equals(envelope.get("calledMethod").getAsString())) last = envelope;
        }
        return last;
    }

    /** All texts shown in the activity's window, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The shown view whose text is exactly the given one. */
    public static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
