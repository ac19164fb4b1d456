/*
 * Plays the tablet splash and then opens MainTabletActivity. If the splash layout cannot be
 * inflated, the failure is logged to Crashlytics and this screen finishes. Before that, if the
 * smartphone-version preference is not yet on, it is switched on and StarterActivity is started.
 * Otherwise the launch extras are kept, and the logo pulses once the titles wrapper has a measured
 * size. Both titles then slide down into place and fade in. When the right title's animation ends,
 * it starts MainTabletActivity with the kept extras and closes the splash.
 */
package ua.selnezo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ViewSizeHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.np.NPBoxLogoView;

public class SplashTabletActivity extends NovaPoshtaActivity {

    private Bundle mExtras;

    private NPBoxLogoView mNPBoxLogoView;
    private View mTitleLeft;
    private View mTitleRight;
    private View mTitlesWrapper;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash);
            Log.i("THIS DEVICE IS REALLY TABLET!");
        } catch (Resources.NotFoundException e) {
            Log.e("THIS DEVICE IS NOT TABLET!");
            String resourceName = "activity_splash";
            int resId = getResources().getIdentifier(resourceName, "layout", getPackageName());
            Crashlytics.log("ResourcesNotFoundException: R.layout.activity_splash, resId: " + resId +
                    " isTablet: " + NovaPoshtaApp.isTablet() +
                    " forceSmartPhoneVersion: " + SharedPrefsHelper.forceSmartPhoneVersion());

            // Checking the flag first keeps a second failure from starting StarterActivity again;
            // once the preference is true, the activity only finishes.
            if (!SharedPrefsHelper.forceSmartPhoneVersion()) {
                SharedPrefsHelper.forceSmartPhoneVersion(true);
                //restart app with switch to smartphone version
                Intent i = new Intent(this, StarterActivity.class);
                startActivity(i);
            }

            //using as tablet but we do not have real tablet layout. exiting
            finish();
            // Returns so nothing below touches views that were never inflated.
            return;
        }
        // The extras are kept now and forwarded to MainTabletActivity when the animation ends.
        mExtras = getIntent().getExtras();
        prepareSplashAnimation();
    }

    private void prepareSplashAnimation() {
        mNPBoxLogoView = (NPBoxLogoView) findViewById(R.id.npBoxLogoView);
        mTitleLeft = findViewById(R.id.npbox_title_left);
        mTitleRight = findViewById(R.id.npbox_title_right);
        mTitlesWrapper = findViewById(R.id.titles_wrapper);
        startSplashAnimation();
    }

    private void startSplashAnimation() {
        // Hidden at once so the titles do not show in place while the wrapper is still being
        // measured.
        mTitleLeft.setAlpha(0);
        mTitleRight.setAlpha(0);
        ViewSizeHelper.requestViewSize(mTitlesWrapper, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mTitleLeft.setAlpha(0);
                mTitleRight.setAlpha(0);
                // Both titles start half the wrapper's height above their place, the left one 5 dp
                // higher still. With a height of 100 px and 2 px per dp, the right title starts at
                // -50 px and the left at -60 px.
                mTitleLeft.setTranslationY(-height / 2.0F - DeviceInfo.dp2px(5.0F));
                mTitleRight.setTranslationY(-height / 2.0F);
                mNPBoxLogoView.startPulseAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removing itself means the title animation starts only once, even if the
                        // pulse animator ends again.
                        animation.removeListener(this);
                        showNpTitleAnimation();
                    }
                });
            }
        });
    }

    private void showNpTitleAnimation() {
        Interpolator overshootInterpolator = new OvershootInterpolator();
        // Both titles start together with the same 400 ms duration and overshoot, so the listener
        // on the right title alone marks the end of the pair.
        mTitleLeft.animate()
                .translationY(0)
                .alpha(1)
                .setInterpolator(overshootInterpolator)
                .setDuration(400);

        mTitleRight.animate()
                .translationY(0)
                .alpha(1)
                .setInterpolator(overshootInterpolator)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        onSplashAnimationFinished();
                    }
                });
    }

    /**
     * Passes the launch extras on only when there were any, then finishes so the splash does not
     * stay in the back stack.
     */
    private void onSplashAnimationFinished() {
        if (mExtras != null) {
            Intent intent = new Intent(this, MainTabletActivity.class);
            intent.putExtras(mExtras);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainTabletActivity.class));
        }
        finish();
    }


}
