package ua.selnezo.accounts;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;

/** The phone the account screens run on, and users registered on the server stand-in. */
public final class Accounts {

    private Accounts() {
    }

    /** The app with its database in place and no signed-in user (the profile outlives a test). */
    static Context phone() throws Exception {
        Context context = Ui.phone();
        UserProfile.getInstance().clearUserData();
        return context;
    }

    /** Runs the main looper (background threads go on) until the condition holds; fails after 30 s of the looper's clock and the wall clock. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Deadline deadline = new Deadline(30000);
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", deadline.passed());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper (background threads go on) for the time, on its clock and the wall clock. */
    public static void idle(long millis) throws InterruptedException {
        Deadline deadline = new Deadline(millis);
        while (!deadline.passed()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", texts(dialog.getWindow().getDecorView()));
    }

    /** The texts of the shown views under the root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The shown view under the root whose text is the given one. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
}
