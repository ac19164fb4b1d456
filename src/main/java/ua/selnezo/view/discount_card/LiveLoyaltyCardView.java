/*
 * Shows a loyalty card that slides up from below the screen with the user's name, phone, card
 * number and barcode, and brightens the window while the card is open. attachToActivity waits for
 * the card container to be measured and then calls layoutCard, which rotates the card on phones,
 * moves the view off-screen, sets up the animators and binds the profile. Opening slides an
 * external barcode target aside, then brings the card in; closing reverses both steps and hands
 * brightness back to the system. A background thread raises the brightness step by step and stops
 * when the shared volatile flag is set. Orientation readings shift the card and logo to give a
 * tilt effect.
 */
package ua.selnezo.view.discount_card;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.data.UserProfile;

import unnamed.AnalyticsHelper3;
import unnamed.BackgroundRunner;
import unnamed.BarcodeRenderer;
import unnamed.DeviceUtils;
import unnamed.LayoutChangeListener;
import unnamed.OrientationSensorHelper;
import unnamed.ResourceStrings;

/**
 * The host must call onResume and onPause from its own lifecycle so that the tilt sensor and the
 * logo animation start and stop with it.
 */
public class LiveLoyaltyCardView extends FrameLayout {

    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener openClickListener;
    /**
     * Runs from 0 to 1; its factor times translationDistance moves the barcode target out of its
     * resting place.
     */
    private final ValueAnimator barcodeEnterAnimator;
    private ImageView barcodeImage;
    private int barcodeWidth;
    private int barcodeHeight;
    private View barcodeTarget;
    /**
     * Pixel limits for the tilt shift, set in findViews from dp values.
     */
    private float maxTranslationX;
    private float maxTranslationY;

    /**
     * Measured width of the barcode target, used as the distance the target slides.
     */
    private int translationDistance;

    /**
     * Stop flag for the brightness ramp. It is volatile because the ramp thread reads it while the
     * UI thread writes it. True means the ramp must stop.
     */
    private volatile boolean isAutoBrightness;

    /**
     * Set once layoutCard has run, so later attach calls only rebind the profile.
     */
    private boolean isLayoutDone;
    private TextView loyaltyTypeText;

    private TextView fullNameText;

    private TextView phoneText;

    private TextView cardNumberText;

    private TextView loyaltyTypeHint;

    private View hintView;

    /**
     * The collapsed view's background blends between these: startColor when the card is fully open
     * and endColor when it is hidden.
     */
    private int startColor;
    private int endColor;

    private final ArgbEvaluator colorEvaluator;

    private View closeButton;
    private LiveLogoView logoView;
    private Interpolator translationInterpolator;

    private LoyaltyCardListener actionListener;

    private BaseActivity activity;

    /**
     * Runs from 1 to 0, where 1 is the card pushed a full savedHeight below its place and 0 is the
     * card in place.
     */
    private final ValueAnimator openAnimator;
    private View collapsedView;

    private final ValueAnimator barcodeExitAnimator;
    private final ValueAnimator closeAnimator;
    /**
     * The view's height at layout time; translating by it moves the card just off-screen.
     */
    private int savedHeight;

    private View cardContainer;

    private OrientationSensorHelper tiltSensor;
    private boolean isOpen;

    /**
     * Brightness on the window's 0..1 scale, read from the system setting when a ramp starts.
     */
    private float originalBrightness;

    public LiveLoyaltyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLoyaltyCardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        barcodeEnterAnimator = ValueAnimator.ofFloat(0, 1);
        openAnimator = ValueAnimator.ofFloat(1, 0);
        barcodeExitAnimator = ValueAnimator.ofFloat(1, 0);
        closeAnimator = ValueAnimator.ofFloat(0, 1);

        colorEvaluator = new ArgbEvaluator();
        startColor = ResourceStrings.getColor(R.color.app_theme_color_win_old);
        endColor = ResourceStrings.getColor(R.color.off_white_color);

        isLayoutDone = false;
        isOpen = false;
        isAutoBrightness = false;

        translationInterpolator = new DecelerateInterpolator();
        openClickListener = this::onBarcodeTargetClick;
        closeClickListener = this::onCloseClick;

        // The layout must be inflated before findViews, which looks up its children.
        inflate(context, R.layout.card_big, this);

        findViews();
    }

    private void onCloseClick(View view) {
        hideCard();
    }

    private void findViews() {
        loyaltyTypeText = findViewById(R.id.loyaltyTypeText);
        fullNameText = findViewById(R.id.fullNameText);
        phoneText = findViewById(R.id.phoneText);
        cardNumberText = findViewById(R.id.cardNumber);
        loyaltyTypeHint = findViewById(R.id.loyaltyTypeHint);
        barcodeImage = findViewById(R.id.barcodeImage);
        cardContainer = findViewById(R.id.infoLayout);
        hintView = findViewById(R.id.hintIcon);
        closeButton = findViewById(R.id.closeBtn);
        logoView = findViewById(R.id.logoShineView);

        tiltSensor = new OrientationSensorHelper(getContext());
        tiltSensor.setListener(tiltListener);

        // For example, at density 2 the card can move up to 40 px sideways and 100 px vertically.
        maxTranslationX = 20 * getResources().getDisplayMetrics().density;
        maxTranslationY = 50 * getResources().getDisplayMetrics().density;
    }

    private final OrientationSensorHelper.OrientationListener tiltListener = new OrientationSensorHelper.OrientationListener() {
        @Override
        public void onOrientation(float[] values) {
            // Sensor index 2 drives the X shift and negated index 1 drives the Y shift. applyTilt
            // throws on any value outside -1..1.
            float[] translations = new float[]{values[2], -values[1]};
            applyTilt(translations);
        }
    };

    public void onResume() {
        tiltSensor.startListening();
        logoView.resume();
    }

    public void onPause() {
        tiltSensor.stopListening();
        logoView.pause();
    }

    /**
     * Once the target is cleared, openCard starts the open animation directly and closing no
     * longer slides a target back.
     */
    public void clearBarcodeTarget() {
        if (barcodeTarget != null) {
            barcodeTarget.setOnClickListener(null);
            barcodeTarget = null;
        }
    }

    /**
     * The first call defers all setup until cardContainer reports a size. A negative or zero type
     * sets a 90° rotation and a positive type sets -90°. isRegistered opens the card as soon as
     * layout finishes.
     */
    public void attachToActivity(BaseActivity activity, boolean isRegistered, int type) {
        this.activity = activity;

        if (!isLayoutDone) {
            LayoutChangeListener.observe(cardContainer, (w, h) -> layoutCard(type, isRegistered, w, h));
        } else {
            bindProfile();
        }
    }

    private void layoutCard(int type, boolean isRegistered, int w, int h) {
        isLayoutDone = true;

        // Captured before any translation so that it is the real on-screen height.
        savedHeight = getHeight();

        if (!DeviceUtils.isTablet()) {

            // Pins the container to its measured size and centres it, so the rotation below turns
            // it about its middle.
            cardContainer.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));

            // Integer division: a width of 601 gives a pivot at 300.
            ViewCompat.setPivotY(cardContainer, h / 2);
            ViewCompat.setPivotX(cardContainer, w / 2);

            ViewCompat.setRotation(cardContainer, type > 0 ? -90f : 90f);

            // Keeps the logo's shine angle matched to the card's rotation. On tablets the card is
            // not rotated, but the offset is still 90°.
            logoView.setAngleOffset(type > 0 ? -90f : 90f);
        } else {
            logoView.setAngleOffset(90f);
        }

        // Parks the whole view below the screen. openAnimator later brings it to 0.
        ViewCompat.setTranslationY(LiveLoyaltyCardView.this, savedHeight);

        // Made visible only after being moved off-screen, so the card does not flash in place.
        setVisibility(View.VISIBLE);

        closeButton.setOnClickListener(closeClickListener);
        setupAnimators();
        bindProfile();

        if (isRegistered)
            openCard();
    }

    /**
     * Ramp path: fromRamp is true, so these updates are dropped once the stop flag is set.
     */
    private void applyWindowParams(WindowManager.LayoutParams params) {
        setWindowAttributes(params, true);
    }

    // Gradually raises the window brightness up to the maximum.
    private void rampBrightnessUp() {
        if (activity == null) return;
        // Fetched once; the same params object is changed and reapplied at every step.
        WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();

        try {
            // The system value runs from 0 to 255. Scaling by 1/256 makes 128 become 0.5. If the
            // read fails, the value from the previous ramp stays (0 the first time).
            originalBrightness = 1 / 256f * Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }

        float currentBrightness = originalBrightness;
        float increment = 0.02f;
        float sleepSeconds = 0.06f;
        // Runs on a background thread: each step sleeps 60 ms and adds 0.02. Starting from 0.5, it
        // reaches 1 after 25 steps, about 1.5 s. It ends early when the stop flag is set.
        while (currentBrightness < 1 && !isAutoBrightness) {
            try {
                Thread.sleep((long) (1000 * sleepSeconds));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            currentBrightness += increment;
            // Clamps the last step, so 0.99 becomes 1.01 and is cut to 1.
            currentBrightness = currentBrightness <= 1 ? currentBrightness : 1;

            if (activity == null) return;

            final float brightness = currentBrightness;

            // Window attributes are applied on the UI thread. The flag is checked again because a
            // reset can land between posting and running.
            activity.runOnUiThread(() -> {
                if (isAutoBrightness) return;
                windowParams.screenBrightness = brightness;
                applyWindowParams(windowParams);
            });
        }
    }

    private void resetBrightness() {
        // The flag is set first so that the ramp loop and any step already posted stop before
        // brightness is restored.
        isAutoBrightness = true;

        if (activity == null) return;

        WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        windowParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

        // fromRamp is false, so this restore goes through even though the stop flag is now set.
        setWindowAttributes(windowParams, false);
    }

    /**
     * Ramp updates are ignored once the stop flag is set, so a late step cannot overwrite the
     * restored brightness.
     */
    private synchronized void setWindowAttributes(WindowManager.LayoutParams windowParams, boolean fromRamp) {
        if (activity == null) return;
        if (fromRamp && isAutoBrightness) return;

        activity.getWindow().setAttributes(windowParams);
    }

    /**
     * As the factor goes from 1 to 0, the card rises from savedHeight to 0. The collapsed view's
     * colour moves from endColor to startColor. collapsedView must be set before any open or close
     * runs.
     */
    private final ValueAnimator.AnimatorUpdateListener openListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float factor = (float) animation.getAnimatedValue();
            ViewCompat.setTranslationY(LiveLoyaltyCardView.this, savedHeight * factor);
            collapsedView.setBackgroundColor(interpolateColor(factor));
        }
    };

    /**
     * At start, it enables the collapsed view and disables the target so the target cannot
     * retrigger opening mid-animation. At end, it chains the card's open animation.
     */
    private final Animator.AnimatorListener barcodeOpenAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

            collapsedView.setEnabled(true);
            collapsedView.setClickable(true);

            barcodeTarget.setEnabled(false);
            barcodeTarget.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            openAnimator.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * The card counts as open only once the slide-in has finished.
     */
    private final Animator.AnimatorListener openListenerAnim = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isOpen = true;
            if (actionListener != null)
                actionListener.onCardOpened();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    /**
     * Sign and magnitude are handled apart so the interpolator only sees 0..1. For example, 0.5
     * through the decelerate curve (1-(1-t)²) gives 0.75, times 20 dp is 15 dp. A zero input gives
     * no shift.
     */
    private float[] computeTranslation(float[] motion) {
        float signX = motion[0] > 0 ? 1 : -1;
        float signY = motion[1] > 0 ? 1 : -1;

        float x = signX * translationInterpolator.getInterpolation(Math.abs(motion[0])) * maxTranslationX;
        float y = signY * translationInterpolator.getInterpolation(Math.abs(motion[1])) * maxTranslationY;
        return new float[]{x, y};
    }

    /**
     * The card container and the logo get the same shift.
     */
    public void applyTilt(float[] motion) {
        if (Math.abs(motion[0]) > 1 || Math.abs(motion[1]) > 1) {
            throw new IllegalArgumentException("Translation values must be between 1.0 and -1.0");
        }

        float[] translation = computeTranslation(motion);

        logoView.applyTranslation(translation);

        cardContainer.setTranslationX(translation[0]);
        cardContainer.setTranslationY(translation[1]);
    }

    /**
     * isOpen clears as soon as closing starts. When the slide-down ends, the barcode target, if
     * any, slides back before the listener is told.
     */
    private final Animator.AnimatorListener closeAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            isOpen = false;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (barcodeTarget != null) {
                barcodeExitAnimator.start();
            }

            if (actionListener != null)
                actionListener.onCardClosed();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * Mirror of the open update: 0 to 1 moves the card back below the screen and fades the
     * collapsed view to endColor.
     */
    private final ValueAnimator.AnimatorUpdateListener closeListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float factor = (float) animation.getAnimatedValue();
            ViewCompat.setTranslationY(LiveLoyaltyCardView.this, savedHeight * factor);
            collapsedView.setBackgroundColor(interpolateColor(factor));
        }
    };

    /**
     * Moves the target along Y by up to translationDistance, its measured width.
     */
    private final ValueAnimator.AnimatorUpdateListener barcodeEnterListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float factor = (float) animation.getAnimatedValue();
            ViewCompat.setTranslationY(barcodeTarget, factor * translationDistance);
        }
    };

    private final ValueAnimator.AnimatorUpdateListener barcodeExitListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float factor = (float) animation.getAnimatedValue();
            ViewCompat.setTranslationY(barcodeTarget, factor * translationDistance);
        }
    };

    /**
     * When the target has slid back, it takes clicks again and the collapsed view stops taking
     * them.
     */
    private final Animator.AnimatorListener barcodeCloseListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            collapsedView.setEnabled(false);
            collapsedView.setClickable(false);

            barcodeTarget.setEnabled(true);
            barcodeTarget.setClickable(true);

            isOpen = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * A fraction of 0 gives startColor and 1 gives endColor; 0.5 is an even channel-wise blend.
     */
    private int interpolateColor(float fraction) {
        return (int) colorEvaluator.evaluate(fraction, startColor, endColor);
    }

    /**
     * All four animators last 250 ms. Each call adds listeners, so this must run only once per
     * view.
     */
    private void setupAnimators() {
        barcodeEnterAnimator.setDuration(250);
        barcodeEnterAnimator.setInterpolator(new AccelerateInterpolator());
        barcodeEnterAnimator.addUpdateListener(barcodeEnterListener);
        barcodeEnterAnimator.addListener(barcodeOpenAnimListener);

        barcodeExitAnimator.setDuration(250);
        barcodeExitAnimator.setInterpolator(new DecelerateInterpolator());
        barcodeExitAnimator.addUpdateListener(barcodeExitListener);
        barcodeExitAnimator.addListener(barcodeCloseListener);

        openAnimator.setDuration(250);
        openAnimator.setInterpolator(new DecelerateInterpolator());
        openAnimator.addUpdateListener(openListener);
        openAnimator.addListener(openListenerAnim);

        closeAnimator.setDuration(250);
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addUpdateListener(closeListener);
        closeAnimator.addListener(closeAnimListener);
    }

    /**
     * Reads the shared profile singleton. The barcode is rendered directly once its size is
     * cached; until then, it waits for barcodeImage to be measured.
     */
    private void bindProfile() {
        UserProfile profile = UserProfile.getInstance();

        fullNameText.setText(profile.fullName);
        phoneText.setText(profile.phoneNumber);
        cardNumberText.setText(profile.loyaltyCardNumber);

        if (barcodeWidth == 0 || barcodeHeight == 0) {
            LayoutChangeListener.observe(barcodeImage, (w, h) -> updateBarcode(profile, w, h));
        } else {
            // the measured width and height are passed swapped
            BarcodeRenderer.render(true, profile.getCardNumberForBarcode(), barcodeImage, barcodeHeight, barcodeWidth);
        }

        setUserLoyaltyMode(profile);

        // Self-rescheduling: each refresh calls bindProfile, which posts the next refresh 60 s
        // later while the view is shown. The chain stops at the first run where it is not shown.
        if (isShown())
            postDelayed(this::scheduledRefresh, 1000 * 60);
    }

    /**
     * Caches the size so later binds can render without waiting for layout.
     */
    private void updateBarcode(UserProfile profile, int w, int h) {
        barcodeHeight = h;
        barcodeWidth = w;
        BarcodeRenderer.render(true, profile.getCardNumberForBarcode(), barcodeImage, barcodeHeight, barcodeWidth);
    }

    /**
     * Type 2 hides the hint. Type 1 shows it and swaps in a lighter open-state colour for the
     * collapsed view. Other values leave these views as they are.
     */
    private void setUserLoyaltyMode(UserProfile profile) {
        switch (profile.getLoyaltyCardType()) {
            case 2:
                loyaltyTypeText.setText(R.string.card_default);
                loyaltyTypeHint.setVisibility(View.INVISIBLE);
                break;
            case 1:
                loyaltyTypeText.setText(R.string.card_pillman);
                loyaltyTypeHint.setVisibility(View.VISIBLE);
                startColor = ResourceStrings.getColor(R.color.app_theme_color_light);
                break;
        }
    }

    private void scheduledRefresh() {
        bindProfile();
    }

    private void onBarcodeTargetClick(View view) {
        openCard();
    }

    /**
     * Attaches as unregistered with type 1, so the card gets a -90° rotation and does not open
     * automatically.
     */
    public void setInfo(BaseActivity activity) {
        attachToActivity(activity,false, 1);
    }

    public void setOnLoyaltyCardActionInterface(@Nullable LoyaltyCardListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The profile is captured when this is called. If any argument is null, nothing changes. The
     * click listener is attached only after the target reports its size.
     */
    public void setBarcodeTarget(final View barcodeTarget, final ImageView barcodeImage, final View collapsedView) {
        final UserProfile profile = UserProfile.getInstance();

        if (barcodeTarget == null || barcodeImage == null || collapsedView == null) return;

        setCollapsedView(collapsedView);

        this.barcodeTarget = barcodeTarget;
        LayoutChangeListener.observe(barcodeTarget, (width, height) -> showBarcodeAt(profile, barcodeImage, width, height));
    }

    /**
     * The slide distance comes from the target's width, but the barcode is rendered at
     * barcodeImage's current size.
     */
    private void showBarcodeAt(UserProfile profile, ImageView barcodeImage, int width, int height) {
        translationDistance = width;

        barcodeTarget.setOnClickListener(openClickListener);

        BarcodeRenderer.render(true, profile.getCardNumberForBarcode(),
                barcodeImage, barcodeImage.getWidth(), barcodeImage.getHeight());
    }

    /**
     * Starts disabled; it is enabled only while the card is open or opening.
     */
    public void setCollapsedView(View collapsedView) {
        this.collapsedView = collapsedView;
        this.collapsedView.setEnabled(false);
        this.collapsedView.setClickable(false);
    }

    /**
     * Brightness is handed back first, then the card slides down. The close animation's end chains
     * the barcode target's return.
     */
    public void hideCard() {
        resetBrightness();
        closeAnimator.start();
    }

    /**
     * With a barcode target, the target slides aside first and its end starts the card. Without
     * one, the collapsed view is enabled here and the card opens directly.
     */
    public void openCard() {
        AnalyticsHelper3.logSimpleEvent("click_open_bar_code");

        boostBrightness();

        if (barcodeTarget != null) {
            barcodeEnterAnimator.start();
        } else {
            collapsedView.setEnabled(true);
            collapsedView.setClickable(true);
            openAnimator.start();
        }
    }

    private void boostBrightness() {
        // Clears the stop flag left by an earlier hide; otherwise the new ramp loop would exit at
        // once.
        isAutoBrightness = false;

        BackgroundRunner.startThread("setMaxBrightness_Thread", this::rampBrightnessUp);
    }

    /**
     * True only between the end of the open animation and the start of a close.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * onCardOpened fires when the slide-in ends and onCardClosed fires when the slide-down ends.
     */
    public interface LoyaltyCardListener {
        void onCardOpened();

        void onCardClosed();
    }
}
