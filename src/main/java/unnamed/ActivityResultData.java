package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.AddTtnActivity;

/**
 * The tablet parcels list's "add a number" entry: opens the add-number screen for a result and
 * counts as showing until the host activity hands a result back (registered on the bus by the
 * list while it lives). Also passed to BaseFragment.refreshAfterLogin.
 */
public class ActivityResultData {
    public static final int REQUEST_ADD_TTN = 778;

    private final Activity activity;
    private boolean showing;

    public ActivityResultData(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showing = true;
        activity.startActivityForResult(new Intent(activity, AddTtnActivity.class), REQUEST_ADD_TTN);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent2 event) {
        if (event.requestCode == REQUEST_ADD_TTN) {
            showing = false;
        }
    }
}
