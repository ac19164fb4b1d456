/*
 * Shows a help overlay that slides two message texts in from opposite sides. When the slide ends,
 * it draws guide lines from each text to a pin point that the caller supplies. Callers set both
 * pin points before layout. onLayout then turns the texts' positions into anchor points, rebuilds
 * both animations, and starts them only on the first layout. enableInternetDocumentMode swaps the
 * second message.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import ua.selnezo.R;

public class DetailTrackDeliveryActivityHelpLayout extends HelpLayout {

    private View view;
    private GuideViewPoint shareTtnPin, statusPin;
    private TextView shareTtn, status;
    private Point shareTtnPinPoint, statusPinPoint;
    private int shareTopPosition, statusBottomPosition;
    /**
     * Anchor points where each guide line starts. They are filled in onLayout and drawn when the
     * share animation ends.
     */
    private final Point shareTtnTextPoint = new Point();
    private final Point statusTextPoint = new Point();
    private TranslateAnimation shareAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation statusAnimation = new TranslateAnimation(0, 0, 0, 0);

    /**
     * Makes sure the slide-in animations start only on the first layout pass, not on every later
     * one.
     */
    private boolean isShowing;

    /**
     * These final strings are loaded in each constructor before initView, which formats them into
     * the two TextViews.
     */
    private final String shareText, statusText, docNumberText;

    public DetailTrackDeliveryActivityHelpLayout(Context context) {
        super(context);
        shareText = getResources().getString(R.string.help_share_message);
        statusText = getResources().getString(R.string.help_timeline_message);
        docNumberText = getResources().getString(R.string.help_doc_number_message);
        initView();
    }

    public DetailTrackDeliveryActivityHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareText = getResources().getString(R.string.help_share_message);
        statusText = getResources().getString(R.string.help_timeline_message);
        docNumberText = getResources().getString(R.string.help_doc_number_message);
        initView();
    }

    public DetailTrackDeliveryActivityHelpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shareText = getResources().getString(R.string.help_share_message);
        statusText = getResources().getString(R.string.help_timeline_message);
        docNumberText = getResources().getString(R.string.help_doc_number_message);
        initView();
    }

    /**
     * Stored by reference and read in onLayout and when the animation ends, so it must be set
     * before the first layout.
     */
    public void setShareTtnPinPoint(Point point) {
        shareTtnPinPoint = point;
    }

    public void setStatusPinPoint(Point point) {
        statusPinPoint = point;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Both pin points must be set before layout; otherwise the text anchor points are left
        // unchanged.
        if (shareTtnPinPoint != null && statusPinPoint != null) {
            // Adding the inflated root's top converts each text's top or bottom into this layout's
            // coordinates. Each anchor takes its x from the pin and its y from the top of the
            // share text or the bottom of the status text.
            shareTopPosition = view.getTop() + shareTtn.getTop();
            statusBottomPosition = view.getTop() + status.getBottom();
            shareTtnTextPoint.set(shareTtnPinPoint.x, shareTopPosition);
            statusTextPoint.set(statusPinPoint.x, statusBottomPosition);
        }

        // The share text starts shifted right by its right edge and the status text starts shifted
        // left by its right edge; both slide back to rest. The animations are rebuilt on each
        // layout so the distances match the current size.
        shareAnimation = new TranslateAnimation(shareTtn.getRight(), 0, 0, 0);
        // Only the share animation has a listener. Both animations last 500 ms, so its end is also
        // when the status text arrives.
        shareAnimation.setAnimationListener(shareAnimationListener);
        statusAnimation = new TranslateAnimation(-status.getRight(), 0, 0, 0);
        shareAnimation.setDuration(500);
        statusAnimation.setDuration(500);
        shareTtnPin.setInverse(true);
        if (!isShowing) {
            shareTtn.startAnimation(shareAnimation);
            status.startAnimation(statusAnimation);
            isShowing = true;
        }
    }

    final Animation.AnimationListener shareAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // Draws both guide lines from the text anchors to the pins once the texts have reached
            // their final positions.
            shareTtnPin.drawLineFromTo(shareTtnTextPoint, shareTtnPinPoint, false);
            statusPin.drawLineFromTo(statusTextPoint, statusPinPoint, false);

        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void initView() {
        view = inflate(getContext(), R.layout.help_share_delivery, null);
        shareTtnPin = (GuideViewPoint) view.findViewById(R.id.share_pin);
        shareTtn = (TextView) view.findViewById(R.id.share_ttn);
        statusPin = (GuideViewPoint) view.findViewById(R.id.share_status_pin);
        status = (TextView) view.findViewById(R.id.share_status);
        shareTtn.setText(formatString(shareText));
        status.setText(formatString(statusText));
        addView(view);
    }

    /**
     * Replaces the status message with the document-number help text.
     */
    public void enableInternetDocumentMode() {
        status.setText(formatString(docNumberText));
    }
}
