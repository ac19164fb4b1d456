/*
 * Shows the logged-in user's loyalty card full screen, or finishes at once when nobody is logged
 * in. For a logged-in user, it marks the window secure, raises its brightness to the maximum,
 * tints the status bar on API 19 and above and vibrates for 200 ms. It then fills a
 * non-interactive DiscountCardView with the card number, full name and phone from UserProfile. The
 * card opens with a flip animation whose angle comes from the angle_key extra. The cross button,
 * the back key and a HideDiscountCardActivityEvent all close it through the same hide slide
 * animation.
 */
package ua.selnezo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.stanko.tools.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.HideDiscountCardActivityEvent;
import ua.selnezo.views.discount_card.DiscountCardView;

public class ShowDiscountCardActivity extends NovaPoshtaActivity {

    private DiscountCardView mDiscountCardView;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login, no layout is set and no EventBus registration happens.
        if (!UserProfile.isLoggedIn()) {
            finish();
        } else {
            // FLAG_SECURE keeps the card out of screenshots and off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setContentView(R.layout.activity_show_discount_card);
            setMaxBrightness();
            EventBus.getDefault().register(this);
            if (DeviceInfo.hasAPI19()) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarAlpha(0f);
                tintManager.setStatusBarTintResource(R.color.nova_poshta_red);
                tintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.nova_poshta_red));
                tintManager.setTintColor(ContextCompat.getColor(this, R.color.nova_poshta_red));
                tintManager.setTintAlpha(0f);
                tintManager.setTintResource(R.color.nova_poshta_red);

                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            }
            ((Vibrator) NovaPoshtaApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            UserProfile userProfile = UserProfile.getInstance();
            View stub = findViewById(R.id.phantom);

            mDiscountCardView = (DiscountCardView) findViewById(R.id.dcFullCard);
            mDiscountCardView.setCard(false,
                    userProfile.loyaltyCardNumber,
                    userProfile.fullName,
                    userProfile.phoneNumber);
            mDiscountCardView.setEnabled(false);
            mDiscountCardView.setClickable(false);
            mDiscountCardView.setStub(stub);

            // Defaults to 1 when the caller passes no angle_key extra.
            int angle = getIntent().getIntExtra("angle_key", 1);
            mDiscountCardView.startOpenFlipAnimation(this, angle);

            findViewById(R.id.btnCross).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDiscountCardView.startHideSlideAnimation();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideDiscountCardActivityEvent event) {
        mDiscountCardView.startHideSlideAnimation();
    }

    /**
     * Back does not call super here; it only starts the hide animation, like the cross button and
     * the hide event.
     */
    @Override
    public void onBackPressed() {
        mDiscountCardView.startHideSlideAnimation();
    }

    /**
     * A screenBrightness of 1f is the maximum and applies to this window only, not to the system
     * setting.
     */
    private void setMaxBrightness() {
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 1f;
        getWindow().setAttributes(layout);
    }
}
