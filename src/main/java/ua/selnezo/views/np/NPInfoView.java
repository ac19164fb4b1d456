/*
 * Hosts an inflated layout and shows or hides its full child with a chained two-step animation on
 * that child. Opening fades it in over 250 ms, disabling this view and making the child VISIBLE
 * when the fade starts, then applies an instant, held horizontal shift by translateOffset. Closing
 * instantly shifts the child back, fades it out over 250 ms, then sets it GONE and re-enables the
 * view. initAnimation must run after inflation and before either start method, because both start
 * methods use fields it fills. translateOffset is captured at the moment initAnimation runs.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import ua.selnezo.R;

public class NPInfoView extends FrameLayout {

    private int height;
    private Animation openTranslateAnimation;
    private Animation openAlphaAnimation;
    private Animation closeTranslateAnimation;
    private Animation closeAlphaAnimation;
    private View transparent;
    private View full;
    private int width;
    private int translateOffset;

    public NPInfoView(Context context) {
        this(context, null);
    }

    public NPInfoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public NPInfoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        inflateLayout(context);
    }

    private void inflateLayout(Context context) { // Inflate layout
        // In the layout editor preview nothing is inflated, so transparent and full stay null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = null;
        if (inflater != null) {
            // Passing this as the root attaches the inflated views to this layout, which is what
            // lets findViewById below find them.
            root = inflater.inflate(2130903202, this);
        }
        if(root != null){
            transparent = findViewById(R.id.info_view_transparent);
            full = findViewById(R.id.info_view_full);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    /**
     * Calling this again rebuilds all four animations, picking up the current translateOffset.
     */
    public void initAnimation(){
        initOpenAnimation();
        initCloseAnimation();
    }
    /**
     * Builds the closing pair, chained so that the end of the translate starts the fade.
     */
    private void initOpenAnimation() {
        //1. Move back from the offset
        closeTranslateAnimation = new TranslateAnimation(
            translateOffset,
            0 ,
            0,
            0 );
        // Zero duration with fill-after turns the shift into an instant jump that stays applied
        // until another animation on the child replaces it.
        closeTranslateAnimation.setDuration(0);
        closeTranslateAnimation.setFillAfter(true);
        closeTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) {
                // The listener reads closeAlphaAnimation only when the translate ends, so creating
                // that animation a few lines later in this method works.
                full.startAnimation(closeAlphaAnimation);
            }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
        //2. Become invisible
        closeAlphaAnimation = new AlphaAnimation(1f, 0f);
        closeAlphaAnimation.setDuration(250);
        closeAlphaAnimation.setFillAfter(true);
        closeAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) {
              // Setting GONE after the held fade stops the hidden child from taking layout space.
              // Re-enabling ends the disabled period that began when opening started.
              full.setVisibility(GONE);
              setEnabled(true);
            }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
    }



    /**
     * Builds the opening pair, where the end listener of the fade starts the translate.
     */
    private void initCloseAnimation() {
        //2. Move by the offset
        openTranslateAnimation = new TranslateAnimation(0,
            translateOffset,
            0,
            0);
        openTranslateAnimation.setDuration(0);
        openTranslateAnimation.setFillAfter(true);
        //1. Become visible
        openAlphaAnimation = new AlphaAnimation(0f, 1f);
        openAlphaAnimation.setDuration(250);
        openAlphaAnimation.setFillAfter(true);
        openAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // The view stays disabled from this point until the closing fade ends.
                setEnabled(false);
                full.setVisibility(VISIBLE);
            }
            @Override public void onAnimationEnd(Animation animation) {
              full.startAnimation(openTranslateAnimation);
            }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * The end listener of this translate drives the rest of the closing sequence.
     */
    public void startCloseAnimation() {
        full.startAnimation(closeTranslateAnimation);
    }

    public void startOpenAnimation() {
        full.startAnimation(openAlphaAnimation);
    }
}
