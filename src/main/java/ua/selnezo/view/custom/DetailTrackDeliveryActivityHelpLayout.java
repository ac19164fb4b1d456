/*
 * Help overlay for the track-detail screen. Two captions slide in from opposite sides, and when
 * the share caption's slide ends, two guide views animate between each caption's edge and a pin
 * point supplied by the caller. Both pin points must be set before layout, or the guide targets
 * stay at (0,0). onLayout recomputes the targets and rebuilds the animations on every pass, but
 * starts them only once per instance, guarded by animationStarted.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import ua.selnezo.R;

public class DetailTrackDeliveryActivityHelpLayout extends HelpLayout{
    private final Point shareTtnTarget = new Point();
    private final Point statusTarget = new Point();
    /**
     * Created with zero offsets; onLayout builds them again with the caption offsets and starts them.
     */
    private TranslateAnimation shareTtnAnim = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation statusAnim = new TranslateAnimation(0, 0, 0, 0);
    private final String shareTtnMessage = getResources().getString(R.string.help_detail_list_share_ttn);
    private final String statusMessage = getResources().getString(R.string.help_detail_list_status);
    private final String fallbackMessage = getResources().getString(R.string.help_fallback_message);
    private View container;
    private Point shareTtnPinPoint;
    private Point statusPinPoint;
    private GuideViewPoint shareTtnGuide;
    private TextView shareTtnText;
    private GuideViewPoint statusGuide;
    private TextView statusText;
    private int shareTtnTop;
    private int statusBottom;
    private boolean animationStarted;
    /**
     * Attached only to the share animation. Both slides last 500 ms and start in the same pass, so
     * this one end event drives both guides.
     */
    final Animation.AnimationListener animationListener = new Animation.AnimationListener(){

        @Override
        public void onAnimationEnd(Animation animation){
            shareTtnGuide.animatePoints(shareTtnTarget, shareTtnPinPoint, false);
            statusGuide.animatePoints(statusTarget, statusPinPoint, false);
        }

        @Override
        public void onAnimationRepeat(Animation animation){
        }

        @Override
        public void onAnimationStart(Animation animation){
        }

    };

    public DetailTrackDeliveryActivityHelpLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        container = View.inflate(getContext(), R.layout.detail_track_delivery_activity_help_view, null);

        shareTtnGuide = (GuideViewPoint) container.findViewById(R.id.shareTtnGuide);
        shareTtnText = (TextView) container.findViewById(R.id.shareTtnText);
        statusGuide = (GuideViewPoint) container.findViewById(R.id.statusGuide);
        statusText = (TextView) container.findViewById(R.id.statusText);
        // Captions pass through colorSentence before they are displayed.
        shareTtnText.setText(colorSentence(shareTtnMessage));
        statusText.setText(colorSentence(statusMessage));

        addView(container);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        // Targets stay at (0,0) until both pin points are set. Positions are read after the
        // children are laid out, offset by the container's top.
        if(shareTtnPinPoint != null && statusPinPoint != null){
            shareTtnTop = container.getTop() + shareTtnText.getTop();
            statusBottom = container.getTop() + statusText.getBottom();

            shareTtnTarget.set(shareTtnPinPoint.x, shareTtnTop);
            statusTarget.set(statusPinPoint.x, statusBottom);
        }

        // The share caption starts shifted right by its own right edge and slides to its laid-out
        // place. The status caption mirrors this from the left: a right edge of 300 px starts it
        // at -300.
        shareTtnAnim = new TranslateAnimation(shareTtnText.getRight(), 0, 0, 0);
        shareTtnAnim.setAnimationListener(animationListener);
        statusAnim = new TranslateAnimation(-statusText.getRight(), 0, 0, 0);
        shareTtnAnim.setDuration(500);
        statusAnim.setDuration(500);
        // Only the share guide is set inverse; its target is the caption's top edge, while the
        // status target uses the bottom edge.
        shareTtnGuide.setInverse(true);

        // Later layout passes rebuild the animation objects but never restart them, so the slide
        // plays once.
        if(!animationStarted){
            shareTtnText.startAnimation(shareTtnAnim);
            statusText.startAnimation(statusAnim);
            animationStarted = true;
        }
    }

    /**
     * Stored by reference and read at the next layout and again when the guides animate.
     */
    public void setShareTtnPinPoint(Point pinPoint){
        this.shareTtnPinPoint = pinPoint;
    }

    public void setStatusPinPoint(Point pinPoint){
        this.statusPinPoint = pinPoint;
    }

}
