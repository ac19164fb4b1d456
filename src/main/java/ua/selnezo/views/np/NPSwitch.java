/*
 * Animated on/off switch made from an inflated layout that holds a CheckBox, which keeps the
 * state, and an NPSwitchDraw, which paints it. Every check change plays a 350 ms animation that
 * feeds an offset from 0 to 1 to the drawing view and disables the checkbox until it ends. An
 * outside listener is then told either at once or 350 ms later, after the animation, depending on
 * the simultaneously flag. In edit mode nothing is inflated, so the methods that touch the inner
 * views depend on a normal, non-preview run.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import ua.selnezo.R;

public class NPSwitch extends RelativeLayout {

    /**
     * Created during construction and used only to post the delayed listener calls.
     */
    private final Handler handler = new Handler();

    private Runnable runnable;
    private NPSwitchDraw switchDraw;
    private CheckBox switchView;
    private Animation animationOn;
    private Animation animationOff;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Defaults to false, so a listener set through the one-argument setter is told after the
     * animation.
     */
    private boolean simultaneously;


    public NPSwitch(Context context) {
        this(context, null);
    }

    public NPSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (inflater != null) {
                // Inflating with this as root attaches the layout's children to this
                // RelativeLayout.
                view = inflater.inflate(R.layout.view_switch, this);
            }
            if (view != null) {
                switchDraw = (NPSwitchDraw) view.findViewById(R.id.switchDraw);
                switchView = (CheckBox) view.findViewById(R.id.npSwitch);
                initSwitch();
            }
        }
    }


    public void setSwitchId(int id) {
        // Sets the id of the inner checkbox, not of this layout.
        switchView.setId(id);
    }

    public void setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
            boolean simultaneously) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.simultaneously = simultaneously;
    }

    /**
     * Leaves the simultaneously flag as it was.
     */
    public void setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setChecked(final boolean isChecked) {
        // The change happens 77 ms later, so isChecked called right after this still returns the
        // old state.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                switchView.setChecked(isChecked);
            }
        }, 77);
    }

    public void setCheckedForce(final boolean isChecked) {
        // Immediate, but it still goes through the inner listener, so the animation and the
        // outside listener run as usual.
        switchView.setChecked(isChecked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    private void initSwitch() {
        initOnAnimation();
        initOffAnimation();
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton btn, final boolean isChecked) {
                playCheckedAnimation(btn, isChecked);
            }
        });

        // Reflects a checked state that came from the layout. No outside listener can be set yet
        // during construction, so only the animation runs.
        if (switchView.isChecked()) {
            playCheckedAnimation(switchView, true);
        }
    }

    private void playCheckedAnimation(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            startOnAnimation();
        } else {
            startOffAnimation();
        }
        if (onCheckedChangeListener != null) {
            if (simultaneously) {
                onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            } else {
                // Each change posts its own runnable, and earlier ones are not cancelled. The
                // listener field is read when the runnable runs, so replacing or clearing it
                // within the 350 ms changes what is called.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                        }
                    }
                };
                // 350 ms matches the animation duration, so the delayed call comes as the
                // animation ends.
                handler.postDelayed(runnable, 350);
            }
        }

    }

    private void initOnAnimation() {
        animationOn = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime,
                    final Transformation t) {
                // Switching on moves the drawing offset from 0 to 1 as the animation progresses.
                switchDraw.setAnimationOffset(interpolatedTime);
            }
        };

        animationOn.setDuration(350);
        // Keeps the final transformation once the animation has ended.
        animationOn.setFillAfter(true);
        animationOn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                // The checkbox can't be toggled while the animation runs; onAnimationEnd enables
                // it again.
                switchView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {}

            @Override
            public void onAnimationEnd(final Animation animation) {
                switchView.setEnabled(true);
            }
        });
    }

    private void initOffAnimation() {
        animationOff = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime,
                    final Transformation t) {
                // Switching off runs the offset the other way, from 1 back to 0.
                switchDraw.setAnimationOffset(1f - interpolatedTime);
            }
        };

        animationOff.setDuration(350);
        animationOff.setFillAfter(true);
        animationOff.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                switchView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {}

            @Override
            public void onAnimationEnd(final Animation animation) {
                switchView.setEnabled(true);
            }
        });
    }

    private void startOnAnimation() {
        switchView.startAnimation(animationOn);
    }

    private void startOffAnimation() {
        switchView.startAnimation(animationOff);
    }

}
