/*
 * A two-state switch built from an inflated layout holding a drawing view and a CheckBox. A change
 * to the CheckBox's checked state runs a 350 ms animation that feeds the drawing view an offset
 * between 0 and 1. The outside listener is then told the new state, either at once or 350 ms later
 * through a Handler. If the frame is disabled, a change is reverted and a separate click listener
 * is called instead. The setters differ in timing and in whether the change goes through the
 * animating listener.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import ua.selnezo.R;

public class NPSwitch extends FrameLayout {

    private NPSwitchDraw drawView;
    private CheckBox checkBox;
    /**
     * Handler() with no arguments binds to the Looper of the thread that creates the view.
     */
    private final Handler handler = new Handler();
    private Runnable pendingCallback;
    private Animation checkedAnimation;
    private Animation uncheckedAnimation;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Reverting while disabled detaches this listener first, so setting the opposite value does
     * not call it again; it is reattached right after.
     */
    private final CompoundButton.OnCheckedChangeListener internalCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isEnabled()) {
                animateAndNotify(buttonView, isChecked);
            } else {
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(!isChecked);
                checkBox.setOnCheckedChangeListener(internalCheckListener);
                if (clickWhileDisabledListener != null) {
                    clickWhileDisabledListener.onClick(buttonView);
                }
            }
        }
    };
    private OnClickListener clickWhileDisabledListener;
    /**
     * Chooses a synchronous callback over one delayed by 350 ms; set only through setListener.
     */
    private boolean immediate;

    public NPSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSwitch(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // In the layout editor nothing is inflated, and drawView and checkBox stay null.
        if (isInEditMode()) return;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this frame, so the lookups
        // below search the new children.
        View view = inflater != null ? inflater.inflate(R.layout.np_switch, this) : null;
        if (view == null) return;
        drawView = view.findViewById(R.id.draw_view);
        checkBox = view.findViewById(R.id.checkbox);
        setupView();
    }

    private void createUncheckAnimation() {
        // Drives the offset from 1 down to 0; at interpolated time 0.25 the offset is 0.75.
        uncheckedAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                drawView.setAnimationOffset(1 - interpolatedTime);
            }
        };

        uncheckedAnimation.setDuration(350);
        // Fill-after keeps the final transformation once the animation ends.
        uncheckedAnimation.setFillAfter(true);

        uncheckedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The CheckBox is disabled for the length of the animation and re-enabled at its
                // end, so it cannot be toggled mid-animation.
                checkBox.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkBox.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void createCheckAnimation() {
        // Mirror of the uncheck animation, driving the offset from 0 up to 1.
        checkedAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                drawView.setAnimationOffset(interpolatedTime);
            }
        };

        checkedAnimation.setDuration(350);
        checkedAnimation.setFillAfter(true);

        checkedAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                checkBox.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkBox.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setupView() {
        createCheckAnimation();
        createUncheckAnimation();
        checkBox.setOnCheckedChangeListener(internalCheckListener);

        // A layout that inflates already checked is animated to the checked position. No callback
        // results, because no outside listener can be set during construction.
        if (checkBox.isChecked()) {
            animateAndNotify(checkBox, true);
        }
    }

    private void notifyChecked(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener == null) return;
        checkedChangeListener.onCheckedChanged(buttonView, isChecked);
    }

    private void applyChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    /**
     * With the listener detached, the state changes without animation and without telling anyone.
     */
    private void applyDummyChecked(boolean isChecked) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);
        checkBox.setOnCheckedChangeListener(internalCheckListener);
    }

    private void animateAndNotify(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            animateToChecked();
        } else {
            animateToUnchecked();
        }
        // The animation always runs; only the notification depends on a listener being set.
        if (checkedChangeListener != null) {
            if (immediate) {
                checkedChangeListener.onCheckedChanged(buttonView, isChecked);
            } else {
                pendingCallback = () -> notifyChecked(buttonView, isChecked);
                // The 350 ms delay matches the animation duration, so the listener hears of the
                // change after the movement ends; only the latest posted callback is kept in
                // pendingCallback.
                handler.postDelayed(pendingCallback, 350);
            }
        }

    }

    private void animateToUnchecked() {
        checkBox.startAnimation(uncheckedAnimation);
    }

    private void animateToChecked() {
        checkBox.startAnimation(checkedAnimation);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setListener(CompoundButton.OnCheckedChangeListener checkedChangeListener, boolean immediate) {
        this.checkedChangeListener = checkedChangeListener;
        this.immediate = immediate;
    }

    public void setChecked(final boolean checked) {
        // Applied 77 ms later through the attached listener, so an actual change animates and
        // notifies.
        postDelayed(() -> applyChecked(checked), 77);
    }

    public void setCheckedForce(final boolean checked) {
        // Immediate, and still passes through the animating listener.
        checkBox.setChecked(checked);
    }

    public void setDummyCheck(final boolean checked) {
        checkBox.setOnCheckedChangeListener(null);
        // Only the posted call changes state, and it detaches the listener for itself; the detach
        // and reattach around the post both run before that change.
        postDelayed(() -> applyDummyChecked(checked), 77);
        checkBox.setOnCheckedChangeListener(internalCheckListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also disables the CheckBox, so taps cannot change the state while the frame is disabled.
        checkBox.setEnabled(enabled);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setOnClickWhileDisabledListener(OnClickListener clickWhileDisabledListener) {
        this.clickWhileDisabledListener = clickWhileDisabledListener;
    }

    public void setSwitchId(int id) {
        // The id goes to the inner CheckBox, not to this frame.
        checkBox.setId(id);
    }
}
