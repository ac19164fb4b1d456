/*
 * A pull-to-refresh header that inflates a forklift-and-cargo layout and plays two translate
 * animations. One drives the forklift toward the cargo; the other moves the whole wrapper off to
 * the right. The animations depend on the forklift's width and the cargo's right edge. So the
 * first call to prepareForkliftLoadingAnimation only requests those sizes, and later calls start
 * the entry animation. The exit animation's end calls refreshComplete on the
 * PtrClassicFrameLayout, so setPtrFrame must run before any exit finishes.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ViewSizeHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.R;

public class NPPullDownForkliftView extends RelativeLayout {
    private final View forkliftWrapper;
    private int forkliftWidth;
    private final View forklift;
    private final View cargo;
    /**
     * This stays true until one of the size callbacks fires, and it decides whether
     * prepareForkliftLoadingAnimation measures or animates.
     */
    private boolean isFirstTime = true;
    private int cargoRightSide;
    private PtrClassicFrameLayout ptrFrame;

    public NPPullDownForkliftView(Context context) {
        this(context, null);
    }

    public NPPullDownForkliftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPPullDownForkliftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.np_pull_down_to_refresh_forklift_layout, this);

        cargo = findViewById(R.id.forklift_cargo);
        forklift = findViewById(R.id.forklift_vehicle);
        forkliftWrapper = findViewById(R.id.forklift_wrapper);
    }


    /**
     * Storing the frame also starts the size requests while isFirstTime is true.
     */
    public void setPtrFrame(PtrClassicFrameLayout ptrClassicFrameLayout) {
        ptrFrame = ptrClassicFrameLayout;
        prepareForkliftLoadingAnimation();
    }

    public void prepareForkliftLoadingAnimation() {

        if (isFirstTime) {
            // animations are built once both the forklift and the cargo sizes are known
            final AtomicInteger atomicInteger = new AtomicInteger(2);

            ViewSizeHelper.requestViewSize(forklift, new ViewSizeHelper.IViewSize() {
                @Override
                public void onGotViewSize(int height, int width) {
                    forkliftWidth = width;
                    isFirstTime = false;

                    int decrementAndGet = atomicInteger.decrementAndGet();
                    if (decrementAndGet == 0) {
                        initAnimations();
                    }
                }
            });

            ViewSizeHelper.requestViewSize(cargo, new ViewSizeHelper.IViewSize() {
                @Override
                public void onGotViewSize(int height, int width) {
                    // The cargo's right edge in its parent's coordinates is used here, not the
                    // reported width.
                    cargoRightSide = cargo.getRight();
                    isFirstTime = false;

                    int decrementAndGet = atomicInteger.decrementAndGet();
                    if (decrementAndGet == 0) {
                        initAnimations();
                    }
                }
            });
        } else{
            startForkliftLoadingAnimation();
        }
    }

    private Animation exitAnimation,
            openAnimation;

    private void initAnimations() {

        // The wrapper slides right by half the display width plus two forklift widths. For
        // example, with a 1080 px display and a 120 px forklift it moves 540 + 240 = 780 px.
        // Fill-after keeps it there until clearAnimation is called.
        exitAnimation = new TranslateAnimation(0, DeviceInfo.displayWidth / 2.0f + (2.0f * forkliftWidth), 0, 0);
        exitAnimation.setDuration(550);
        exitAnimation.setFillAfter(true);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ptrFrame.refreshComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This moves the forklift relative to its own layout position, from one forklift width
        // left of it to the cargo's right edge minus that width. For example, with cargo right at
        // 400 and a forklift width of 120, it moves from -120 to 280.
        openAnimation = new TranslateAnimation(-forkliftWidth, cargoRightSide - forkliftWidth, 0, 0);
        openAnimation.setDuration(550);
        openAnimation.setFillAfter(true);

        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The forklift is made visible when the animation starts, because clearAnimations
                // leaves it INVISIBLE.
                forklift.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * This hides the forklift and drops any running or filled-after animation on the wrapper, the
     * forklift and this view, which returns them to their layout positions.
     */
    public void clearAnimations() {
        if (forklift != null) {
            forklift.setVisibility(View.INVISIBLE);
        }

        if (forkliftWrapper != null) {
            forkliftWrapper.clearAnimation();
        }

        if (forklift != null) {
            forklift.clearAnimation();
        }

        clearAnimation();
    }

    /**
     * The views are reset first so the entry animation always starts from a clean state. If the
     * animations are still missing, they are built from whatever size values the fields hold at
     * that moment.
     */
    private void startForkliftLoadingAnimation() {
        clearAnimations();
        if (forklift != null) {

            if (openAnimation == null) {
                initAnimations();
            }

            if (openAnimation != null) {
                forklift.startAnimation(openAnimation);
            }
        }
    }

    /**
     * This starts the exit on the wrapper; when it ends, its listener calls
     * ptrFrame.refreshComplete().
     */
    public void finishForkliftLoadingAnimation() {
        if (forkliftWrapper != null) {
            if (exitAnimation == null) {
                initAnimations();
            }
            if (exitAnimation != null) {
                forkliftWrapper.startAnimation(exitAnimation);
            }
        }
    }
}
