/*
 * Tablet splash that can play a logo animation and then opens MainTabletActivity with the launch
 * intent's extras, finishing itself. With animation on, the logo sequence comes first, then the
 * title and subtitle slide in, then the main screen opens; each step starts from the previous
 * one's end listener. With it off, the main screen opens at once. If the splash layout can't be
 * inflated, the device is treated as a phone.
 */
package ua.selnezo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import ua.selnezo.R;
import ua.selnezo.view.np.NPBoxLogoView;

import unnamed.AppPreferences2;
import unnamed.ErrorLogger;
import unnamed.LayoutChangeListener;
import unnamed.Logger3;
import unnamed.VersionUtils;

public class SplashTabletActivity extends BaseActivity {

    private View titleView;
    private View subtitleView;
    private View contentView;
    private Bundle intentExtras;
    private NPBoxLogoView logoView;

    /**
     * Overridden with an empty body, so the splash shows no auth dialog when the base class calls
     * this.
     */
    @Override
    void showAuthDialog() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    private void openMainScreen() {
        Intent intent = new Intent(this, MainTabletActivity.class);
        // Extras are copied only if the launch intent had any; finishing keeps the splash out of
        // the back stack.
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        startActivity(intent);
        finish();
    }

    private void setupViews() {
        logoView = findViewById(R.id.nova_poshta_logo_view);

        titleView = findViewById(R.id.info_request_title);
        subtitleView = findViewById(R.id.info_request_text);
        contentView = findViewById(R.id.splashContainer);

        // Read once at start-up to choose between the animated path and opening the main screen
        // right away.
        boolean animation = AppPreferences2.isStartLogoAnimationEnabled();


        if (!animation) {
            openMainScreen();
        } else {
            prepareAnimation();
        }
    }

    private void playEntranceAnimation() {
        OvershootInterpolator interpolator = new OvershootInterpolator();
        // Both views return to their resting position and fade in over 400 ms with overshoot.
        titleView.animate().translationY(0).alpha(1).setInterpolator(interpolator).setDuration(400);
        subtitleView.animate().translationY(0).alpha(1).setInterpolator(interpolator).setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Only the subtitle's end opens the main screen; the listener removes
                        // itself first so it fires once.
                        animation.removeListener(this);
                        openMainScreen();
                    }
                });

    }

    private void prepareAnimation() {
        // Hidden before the first layout so nothing flashes before the offsets are set.
        titleView.setAlpha(0);
        subtitleView.setAlpha(0);
        LayoutChangeListener.observe(contentView, new LayoutChangeListener.SizeChangeListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                titleView.setAlpha(0);
                subtitleView.setAlpha(0);
                // Offsets follow the container width: at width 800, the subtitle starts 400 px up
                // and the title 400 px plus 5 dp up. The logo sequence then starts, and its end
                // triggers the slide-in.
                titleView.setTranslationY(-width / 2F - VersionUtils.dpToPx(5.0F));
                subtitleView.setTranslationY(-width / 2F);
                logoView.playSequence(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        playEntranceAnimation();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash);
            Logger3.debug("THIS DEVICE IS REALLY TABLET!");
        } catch (Resources.NotFoundException e) {
            Logger3.warn("THIS DEVICE IS NOT TABLET!");
            ErrorLogger.logMessage("ResourcesNotFoundException: R.layout.activity_splash");
            // The preference is set and StarterActivity started only the first time; when the flag
            // is already set, this screen just finishes.
            if (!AppPreferences2.isForceSmartPhoneVersion()) {
                AppPreferences2.setForceSmartPhoneVersion(true);
                startActivity(new Intent(this, StarterActivity.class));
            }
            finish();
            return;
        }

        // Stored before setupViews, because setupViews may call openMainScreen straight away.
        intentExtras = getIntent().getExtras();
        setupViews();
    }
}
