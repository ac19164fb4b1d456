/*
 * Drives a pull-to-refresh header that slides two icons and a loading view sideways. setPtrFrame
 * stores the refresh frame and calls measureOffsets. The first such call only registers size
 * observers on both icons; their reports fill offsetX and maxOffset and then build the show and
 * hide animations. Later calls, made once a size has arrived, play the hide animation on the right
 * icon. startShowAnimation slides the loading view away and, when that ends, tells the frame that
 * refreshing has finished, so the frame must be set before the animation completes.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.R;
import unnamed.LayoutChangeListener;
import unnamed.VersionUtils;

public class NPPullDownForkliftView extends RelativeLayout {
    private final View loadingView;
    private final TextView loadingText;

    /**
     * Holds the size reported for the right icon, while maxOffset holds the right edge of the left
     * icon. Both stay 0 until measured, and animations built before that use those zeros.
     */
    private int offsetX;
    private int maxOffset;

    private final View leftIcon, rightIcon;
    private Animation showAnimation;
    private Animation hideAnimation;
    private PtrClassicFrameLayout ptrFrame;

    /**
     * Cleared by the first size report from either icon, which switches measureOffsets from
     * observing to animating.
     */
    private boolean needsMeasure = true;

    // /////////////////////////////////////////////////////////////////////////
    // constructors
    // /////////////////////////////////////////////////////////////////////////

    public NPPullDownForkliftView(final Context context) {
        this(context, null);
    }

    public NPPullDownForkliftView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPPullDownForkliftView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_pp_forklift, this);
        leftIcon = findViewById(R.id.ptr_forklift);
        rightIcon = findViewById(R.id.ptr_forklift_boxes);
        loadingText = (TextView) findViewById(R.id.ptr_text);
        loadingView = findViewById(R.id.ptr_loader);
    }

    // /////////////////////////////////////////////////////////////////////////
    // animations
    // /////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("deprecation")
    private void buildAnimations() {
        // Moves the loader right by twice offsetX plus half the screen width. For example, offsetX
        // 100 on a 1080 px screen gives 200 + 540 = 740 px. Fill-after keeps the loader at that
        // end position.
        showAnimation = new TranslateAnimation(0, offsetX * 2 + VersionUtils.getScreenWidth() / 2f, 0, 0);
        showAnimation.setDuration(550);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Ends the frame's refresh state; ptrFrame stays null until setPtrFrame runs.
                ptrFrame.refreshComplete();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        // Starts the right icon offsetX to the left of its laid-out spot and ends it maxOffset
        // further right. For example, offsetX 100 and maxOffset 400 move it from -100 to 300.
        hideAnimation = new TranslateAnimation(-offsetX, maxOffset - offsetX, 0, 0);
        hideAnimation.setDuration(550);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                // Makes the icon visible again, since startHideAnimation hid it just before
                // starting this animation.
                rightIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });
    }

    private void startHideAnimation() {
        // Clears any running or filled animation and hides the icon first, so the new run starts
        // from the initial position.
        hideViews();
        if (rightIcon != null) {
            // Builds the animations lazily with whatever offsets are current if measuring has not
            // finished yet.
            if (hideAnimation == null) {
                buildAnimations();
            }
            if (hideAnimation != null) {
                rightIcon.startAnimation(hideAnimation);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void hideViews() {
        if (rightIcon != null) {
            rightIcon.setVisibility(INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        if (rightIcon != null) {
            rightIcon.clearAnimation();
        }
        // Also clears any animation set on this layout itself.
        clearAnimation();
    }

    public void startShowAnimation() {
        if (loadingView != null) {
            if (showAnimation == null) {
                buildAnimations();
            }
            if (showAnimation != null) {
                loadingView.startAnimation(showAnimation);
            }
        }
    }

    public void measureOffsets() {
        if (needsMeasure) {
            // animations are built once both icons have been measured
            final AtomicInteger remaining = new AtomicInteger(2);
            LayoutChangeListener.observe(rightIcon, new LayoutChangeListener.SizeChangeListener() {
                @Override
                public void onSizeChanged(final int oldSize, final int newSize) {
                    offsetX = newSize;
                    needsMeasure = false;
                    // Both callbacks share the counter, so buildAnimations runs on the second
                    // report. Any further report drives the counter below zero and builds nothing.
                    if (remaining.decrementAndGet() == 0) {
                        buildAnimations();
                    }
                }
            });
            LayoutChangeListener.observe(leftIcon, new LayoutChangeListener.SizeChangeListener() {
                @Override
                public void onSizeChanged(final int oldSize, final int newSize) {
                    // Uses the left icon's right edge rather than the size the observer reported.
                    maxOffset = leftIcon.getRight();
                    needsMeasure = false;
                    if (remaining.decrementAndGet() == 0) {
                        buildAnimations();
                    }
                }
            });
        } else {
            // Reached only after a size report has cleared needsMeasure.
            startHideAnimation();
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // nested ptr-specific methods
    // /////////////////////////////////////////////////////////////////////////

    public void setLoadingText(final String text) {
        loadingText.setText(text);
    }

    public void setPtrFrame(final PtrClassicFrameLayout ptrFrame) {
        this.ptrFrame = ptrFrame;
        measureOffsets();
    }
}
