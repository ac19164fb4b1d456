/*
 * Tooltip bubble positioned from an NPInfoView, with a pointer view lined up under it. setToolTip
 * must be called first: it waits for the info view's size, computes the offsets, and then wires
 * the taps. After that, tapping the info view fades the tooltip in and tapping the tooltip fades
 * it out. The fade listeners switch enabled states so that neither view reacts to taps during a
 * fade.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ViewSizeHelper;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.R;
import ua.selnezo.app.Constants;
import ua.selnezo.view.np.NPInfoView;

public class NPToolTipView extends RelativeLayout {
    private TextView title;
    private TextView text;
    private NPInfoView infoView;
    private View pinch;
    private int pinchOffset;
    private int bottom;
    private int parentHeight;

    /**
     * This view's own size, set in onSizeChanged; height is still 0 if setToolTip's callback runs
     * before this view is laid out.
     */
    private int width;
    private int height;

    private Animation openAnimation;
    private Animation closeAnimation;

    private boolean isOpened;
    private OnPreShowToolTipListener mOnPreShowToolTipListener;

    public NPToolTipView(Context context) {
        this(context, null);
    }

    public NPToolTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPToolTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void inflateLayout(Context context) {
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (layoutInflater != null) {
                view = layoutInflater.inflate(R.layout.np_tool_tip_view, this);
            }
            if (view != null) {
                pinch = findViewById(R.id.np_tool_tip_pinch);
                title = (TextView) findViewById(R.id.np_tool_tip_title);
                text = (TextView) findViewById(R.id.np_tool_tip_text);
            }
        }
    }

    /**
     * The counter starts at 1, so only the first size callback runs initToolTip; later callbacks
     * drop below zero and are skipped. Inside the callback, width is the info view's width and
     * hides the field of the same name. Example: the info view's parent sits at screen y 800, the
     * info view is 40 px wide and this view is 200 px high, so bottom = 800 - 10 - 100 = 690. With
     * a parent bottom of 1200, initToolTip later sets a bottom margin of 510.
     */
    public void setToolTip(final NPInfoView infoView, final String title, final String text) {
        this.infoView = infoView;
        final AtomicInteger atomicInteger = new AtomicInteger(1);
        ViewSizeHelper.requestViewSize(infoView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int width, int height) {
                // The pointer sits 5 dp left of the info view's left edge within its parent.
                pinchOffset = (int) (infoView.getLeft() - DeviceInfo.dp2px(5));
                int[] location = new int[2];
                ((View) infoView.getParent()).getLocationOnScreen(location);
                bottom = location[1] - width / 4 - NPToolTipView.this.height / 2;
                parentHeight = ((View) getParent()).getBottom();
                if (atomicInteger.decrementAndGet() == 0) {
                    initToolTip(title, text);
                }

            }
        });
    }

    /**
     * This view's layout params must be margin params or the cast throws. The pointer's negative
     * top margin pulls it up past the bubble's edge. Both click listeners are installed here, and
     * the tooltip starts GONE.
     */
    private void initToolTip(String title, String text) {
        this.title.setText(title);
        this.text.setText(text);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pinch.getLayoutParams();
        params.leftMargin = pinchOffset;
        params.topMargin = (int) -(getResources().getDimension(R.dimen.small_padding_m) + DeviceInfo.dp2px(1.1f));
        pinch.requestLayout();

        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getLayoutParams();
        p.bottomMargin = parentHeight - bottom;

        requestLayout();
        infoView.initAnimations();
        initOpenAnimation();
        initCloseAnimation();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolTip();
            }
        });
        infoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPreShowToolTipListener != null)
                    mOnPreShowToolTipListener.onPreShow();
                showToolTip();
            }
        });
        setVisibility(View.GONE);
    }

    /**
     * On start, the tooltip becomes visible and both views are disabled. At the end only this view
     * is re-enabled, so the info view ignores taps while the tooltip is open.
     */
    private void initOpenAnimation() {
        openAnimation = new AlphaAnimation(0, 1);
        openAnimation.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
                setEnabled(false);
                infoView.setEnabled(false);
                isOpened = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * At the end the tooltip is GONE and disabled, and the info view takes taps again.
     */
    private void initCloseAnimation() {
        closeAnimation = new AlphaAnimation(1, 0);
        closeAnimation.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                setEnabled(false);
                infoView.setEnabled(true);
                isOpened = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Set INVISIBLE before the fade; the open animation's start listener makes it visible.
     */
    public void showToolTip() {
        setVisibility(View.INVISIBLE);
        infoView.show();
        startAnimation(openAnimation);
    }

    public void hideToolTip() {
        infoView.hide();
        startAnimation(closeAnimation);
    }

    /**
     * Called when the info view is tapped, just before the tooltip opens.
     */
    public interface OnPreShowToolTipListener {
        void onPreShow();
    }
}
