/*
 * Full-screen portrait screen showing the live loyalty card. Without a set profile it closes at
 * once. Otherwise it tints the system bars, may vibrate briefly, and attaches the card view with
 * the animation type from the angle_key extra. Back asks the card view to hide the card, and the
 * activity finishes only when the card reports it is closed. Pause and resume are passed on to the
 * card view.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.discount_card.LiveLoyaltyCardView;

import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.EventSubscriber;
import unnamed.ShakeEvent;
import unnamed.SystemBarTinter;
import unnamed.VersionUtils;

public class ShowDiscountCardActivity extends BaseActivity {

    private LiveLoyaltyCardView cardView;

    @Override
    public void onBackPressed() {
        cardView.hideCard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen opens in portrait from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        if (!UserProfile.getInstance().isProfileSet()) {
            finish();
            return;
        }

        applyFullscreenFlag();
        setContentView(R.layout.activity_show_discount_card);
        EventBus2.getDefault().register(this);

        // From KitKat on, the status and navigation bars take the cards background colour with
        // zero tint alpha, and the content padding is cleared.
        if (VersionUtils.isSdkAtLeast(VERSION_CODES.KITKAT)) {
            SystemBarTinter mTintManager = new SystemBarTinter(this);
            mTintManager.setEnabled(true);
            mTintManager.setAlpha(0.0f);
            mTintManager.setTintColor(R.color.my_cards_background_color);
            mTintManager.setStatusBarColor(ContextCompat.getColor(this, R.color.my_cards_background_color));
            mTintManager.setNavigationBarColor(ContextCompat.getColor(this, R.color.my_cards_background_color));
            mTintManager.setTintAlpha(0.0f);
            mTintManager.setNavigationTintColor(R.color.my_cards_background_color);
            View content = getWindow().getDecorView().findViewById(android.R.id.content);
            content.setPadding(0, 0, 0, 0);
        }

        // A missing extra means no vibration. Any failure of the 200 ms vibration is only logged
        // and does not stop the screen from opening.
        boolean vibrate = getIntent().getBooleanExtra("vibrate", false);
        if (vibrate) {
            try {
                Vibrator vibrator = (Vibrator) NovaPoshtaApp.getAppContext().getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200L);
            } catch (Throwable e) {
                ErrorLogger.logError(e);
            }
        }

        cardView = findViewById(R.id.liveLoyaltyCard);
        View collapsedView = findViewById(R.id.liveLoyaltyCardHelperView);

        // Defaults to 1 when the extra is absent.
        int animationType = getIntent().getIntExtra("angle_key", 1);

        cardView.setOnLoyaltyCardActionInterface(new LiveLoyaltyCardView.LoyaltyCardListener() {
            @Override
            public void onCardClosed() {
                finish();
            }

            @Override
            public void onCardOpened() {
            }
        });
        // The collapsed helper view is set before attachToActivity.
        cardView.setCollapsedView(collapsedView);
        cardView.attachToActivity(this, true, animationType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShakeEvent ignored) {}

    @Override
    protected void onPause() {
        super.onPause();
        cardView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cardView.onResume();
    }
}
