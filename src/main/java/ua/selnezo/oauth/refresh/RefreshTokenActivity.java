/*
 * Hosts a token refresh in the foreground. On first resume it schedules a refresh for the
 * initiator named in the launch intent. It then waits for a TokenRefreshEvent or
 * SensorToggleEvent, either of which sets RESULT_OK and closes the screen. A 15-minute timeout on
 * the app's main handler closes it with no result if neither event arrives. It listens on the
 * event bus only while resumed, and can be started from the application context as a new task or
 * through an activity result launcher.
 */
package ua.selnezo.oauth.refresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.AnalyticsEvent;
import unnamed.EventBus2;
import unnamed.EventSubscriber;
import unnamed.SensorToggleEvent;
import unnamed.TokenRefreshEvent;

public class RefreshTokenActivity extends BaseActivity {
    private static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(15);
    /**
     * A single Runnable instance is kept so removeCallbacks removes the exact object that was
     * posted.
     */
    private final Runnable timeoutRunnable = this::finish;
    /**
     * Keeps later resumes from scheduling again. The field is not saved in the bundle, so a
     * recreated activity schedules once more.
     */
    private boolean initiatorHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_test);

        NovaPoshtaApp.mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending timeout so it cannot call finish on this destroyed instance.
        NovaPoshtaApp.mainHandler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TokenRefreshEvent event) {
        NovaPoshtaApp.mainHandler.removeCallbacks(timeoutRunnable);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus2 eventBus = EventBus2.getInstance();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus2 eventBus = EventBus2.getInstance();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        if (!initiatorHandled) {
            initiatorHandled = true;
            Bundle args = getIntent().getExtras();
            // Missing extras or an empty initiator fall back to the local refresh source key.
            String initiator = args != null ? args.getString("Initiator") : "";
            if (TextUtils.isEmpty(initiator)) {
                initiator = AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Local.getKey();
            }
            TokenStorage.scheduleRefresh(initiator);
        }
    }

    public static void startFromApp(String initiator) {
        Context context = NovaPoshtaApp.getAppContext();
        Intent intent = new Intent(context, RefreshTokenActivity.class);
        // Required because the application context is not an activity, and starting an activity
        // from it without a new task flag is rejected.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Initiator", initiator);
        context.startActivity(intent);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SensorToggleEvent event) {
        NovaPoshtaApp.mainHandler.removeCallbacks(timeoutRunnable);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static void startForResult(
            String initiator,
            Activity activity,
            ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, RefreshTokenActivity.class);
        intent.putExtra("Initiator", initiator);
        launcher.launch(intent);
    }
}
