/*
 * Drives a pull-to-refresh header in which an office icon and a spinner grow and fade in with pull
 * progress, after which the spinner rotates until cancelled. setProgress maps pull progress to
 * alpha and scale, and startSpinner starts the rotation once. refreshComplete hands completion to
 * the refresh frame. reset cancels the rotation and returns the views to their invisible, smallest
 * state.
 */
package ua.selnezo.view.np;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import ua.selnezo.R;

public class NPPullDownOfficeView extends RelativeLayout {
    private final View topView;
    private final View spinnerView;
    private final ValueAnimator spinner;

    /**
     * Smallest scale for both views, used at zero progress and after reset.
     */
    private final float minScale = 0.4f;

    /**
     * Guards startSpinner so repeated calls during one refresh do not restart the animator.
     * refreshComplete clears the flag but leaves the animator running until reset cancels it.
     */
    private boolean running = false;
    private PtrClassicFrameLayout ptrFrame;

    // /////////////////////////////////////////////////////////////////////////
    // constructors
    // /////////////////////////////////////////////////////////////////////////

    public NPPullDownOfficeView(final Context context) {
        this(context, null);
    }

    public NPPullDownOfficeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPPullDownOfficeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_pp_office, this);
        topView = findViewById(R.id.ptr_office);
        spinnerView = findViewById(R.id.ptr_office_loader);
        // One animator is reused for every refresh. It is configured once here, because each
        // initSpinner call adds another update listener.
        spinner = ValueAnimator.ofFloat(0f, 1f);
        initSpinner();
    }

    // /////////////////////////////////////////////////////////////////////////
    // animations
    // /////////////////////////////////////////////////////////////////////////

    public void setViewsScale(final float scale) {
        ViewCompat.setScaleX(spinnerView, scale);
        ViewCompat.setScaleY(spinnerView, scale);
        ViewCompat.setScaleX(topView, scale);
        ViewCompat.setScaleY(topView, scale);
    }

    public void reset() {
        if (spinnerView != null) {
            spinner.cancel();
            spinnerView.clearAnimation();
            spinnerView.setAlpha(0);
            setViewsScale(minScale);
        }
        clearAnimation();
    }

    public void refreshComplete() {
        if (spinnerView != null) {
            running = false;
            // Requires setPtrFrame to have been called first.
            ptrFrame.refreshComplete();
        }
    }

    public void initSpinner() {
        // One full turn every 1200 ms at constant speed, repeating until cancelled.
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setDuration(1200);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float position = (float) animation.getAnimatedValue();
                applyRotation(position);
            }
        });
    }

    public void applyRotation(final float position) {
        // Maps the animator value 0..1 to 0..360 degrees.
        ViewCompat.setRotation(spinnerView, 360 * position);
    }

    // /////////////////////////////////////////////////////////////////////////
    // nested ptr-specific methods
    // /////////////////////////////////////////////////////////////////////////

    public void setProgress(final float value) {
        ViewCompat.setAlpha(spinnerView, value);
        // Scales linearly from minScale to full size: value 0 gives 0.4, 0.5 gives 0.7 and 1 gives
        // 1.0.
        setViewsScale(0.6f * value + minScale);
    }

    public void startSpinner() {
        if (spinnerView != null && !running) {
            setViewsScale(1f);
            spinner.start();
            running = true;
        }
    }

    public void setPtrFrame(final PtrClassicFrameLayout ptrFrame) {
        this.ptrFrame = ptrFrame;
    }
}
