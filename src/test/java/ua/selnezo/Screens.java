package ua.selnezo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

/** Test helper: opens screens as Android would and follows the ones they start. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper (and lets background threads work) until an activity is started, or null once the
     * looper's clock has moved timeoutMillis on and as much wall time has passed (a Deadline).
     */
    public static Intent nextStarted(long timeoutMillis) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Deadline deadline = new Deadline(timeoutMillis);
        while (!deadline.passed()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
