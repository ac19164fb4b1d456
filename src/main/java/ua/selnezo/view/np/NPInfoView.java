/*
 * Inflates a layout holding an icon and a content view into this FrameLayout, and animates the
 * content in and out. show fades the content in over 250 ms, then applies an instant translate by
 * slideDistance that is kept afterwards. hide undoes this: first an instant translate back, then a
 * 250 ms fade out, after which the content is set to GONE. initAnimations must run before show or
 * hide, because the animation fields start out null.
 */
package ua.selnezo.view.np;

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

    private View iconView;
    private View contentView;

    private int viewWidth;
    private int viewHeight;
    private int slideDistance;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    public NPInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout directly to this view.
        View view = inflater != null ? inflater.inflate(2131558770, this) : null;
        if (view == null) {
            return;
        }
        // In the layout editor the child lookups are skipped, so iconView and contentView stay
        // null.
        if (isInEditMode()) {
            return;
        }
        iconView = findViewById(R.id.widget_info_view_icon_view);
        contentView = findViewById(R.id.widget_info_view_content_view);
    }

    private void initShowAnimations() {
        slideInAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
        slideInAnimation.setDuration(0);
        // setFillAfter keeps each animation's end state after it finishes, so the content stays
        // shifted or faded.
        slideInAnimation.setFillAfter(true);

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(250);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.startAnimation(slideInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The view stays disabled from the start of show until the fade out in hide has
                // finished.
                NPInfoView.this.setEnabled(false);
                contentView.setVisibility(VISIBLE);
            }
        });
    }

    private void initHideAnimations() {
        // Starts at slideDistance and moves back to 0 instantly, which cancels the offset kept
        // from show before the fade out starts.
        slideOutAnimation = new TranslateAnimation(slideDistance, 0, 0, 0);
        slideOutAnimation.setDuration(0);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.startAnimation(fadeOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(250);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE removes the faded content from layout; the view is then enabled again.
                contentView.setVisibility(GONE);
                NPInfoView.this.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void initAnimations() {
        initHideAnimations();
        initShowAnimations();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void hide() {
        // Needs initAnimations to have run and contentView to have been found during inflation.
        contentView.startAnimation(slideOutAnimation);
    }

    public void show() {
        contentView.startAnimation(fadeInAnimation);
    }
}
