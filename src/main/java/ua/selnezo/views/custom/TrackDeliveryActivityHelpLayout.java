/*
 * Shows a help overlay of five text labels, each paired with a GuideViewPoint, all inflated from
 * one layout and added as a child. The caller passes each label's target point through the five
 * pin-point setters. Once all five are set, onMeasure derives a start point for each connector
 * from the pin's x and one edge of its label. The first layout slides every label in over 500 ms.
 * When the archive label's animation ends, a line is drawn from each label point to its pin point.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.stanko.tools.DeviceInfo;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;

public class TrackDeliveryActivityHelpLayout extends HelpLayout {
    private View view;

    private TextView addTtn;
    private GuideViewPoint addTtnPin;

    private TextView trackCard;
    private GuideViewPoint trackCardPin;

    private TextView sorting;
    private GuideViewPoint sortingPin;

    private TextView archive;
    private GuideViewPoint archivePin;

    private TextView ttnMode;
    private GuideViewPoint ttnModePin;
    public int toolBarHeight;

    private Point addTtnPinPoint;
    private Point trackCardPinPoint;
    private Point archivePinPoint;
    private Point sortingPinPoint;
    private Point ttnModePinPoint;

    /**
     * Connector start points; they are updated in place on each measure pass that has all pin
     * points.
     */
    private final Point addTtnTextPoint = new Point();
    private final Point trackCardTextPoint = new Point();
    private final Point archiveTextPoint = new Point();
    private final Point sortingTextPoint = new Point();
    private final Point ttnModeTextPoint = new Point();

    /**
     * Zero-distance placeholders that onLayout replaces before any animation is started.
     */
    private TranslateAnimation sortingAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
    private TranslateAnimation addTtnAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
    private TranslateAnimation cardAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
    private TranslateAnimation archiveAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
    private TranslateAnimation ttnModeAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);

    private int archiveTopPosition;
    private int addTtnBottomPosition;
    private int sortingBottomPosition;
    private int cardBotttomPosition;
    private int ttnModeTopPosition ;
    private boolean isShowing;

    private final String addTtnText = getResources().getString(R.string.add_ttn_message);
    private final String trackCardText = getResources().getString(R.string.ttn_card_message);
    private final String archiveText = getResources().getString(R.string.archive_help_message);
    /**
     * Not final because initView substitutes a different message on tablets.
     */
    private String sortingText = getResources().getString(R.string.sorting_help_message);
    private final String ttnModeText = getResources().getString(R.string.ttn_mode_message);

    public TrackDeliveryActivityHelpLayout(Context context) {
        super(context);
        initView();
    }

    public TrackDeliveryActivityHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrackDeliveryActivityHelpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TextView getArchive() {
        return archive;
    }

    public void setAddTtnPinPoint(Point addTtnPinPoint) {
        this.addTtnPinPoint = addTtnPinPoint;
    }

    public void setTrackCardPinPoint(Point trackCardPinPoint) {
        this.trackCardPinPoint = trackCardPinPoint;
    }

    public void setArchivePinPoint(Point archivePinPoint) {
        this.archivePinPoint = archivePinPoint;
    }

    public void setSortingPinPoint(Point sortingPinPoint) {
        this.sortingPinPoint = sortingPinPoint;
    }

    public void setTtnModePinPoint(Point ttnModePinPoint) {
        this.ttnModePinPoint = ttnModePinPoint;
    }

    public void setToolBarHeight(int toolBarHeight) {
        this.toolBarHeight = toolBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Skipped until all five pin points exist, since each text point takes its x from one of
        // them. getTop and getBottom return the positions from the most recent layout pass, not
        // from this measure.
        if(addTtnPinPoint!=null&&trackCardPinPoint!=null&&archivePinPoint!=null&&sortingPinPoint!=null&&ttnModePinPoint!=null){
            archiveTopPosition = archive.getTop();
            addTtnBottomPosition = addTtn.getBottom();
            sortingBottomPosition = sorting.getBottom();
            cardBotttomPosition = trackCard.getBottom();
            ttnModeTopPosition = ttnMode.getTop();
            // archive and ttnMode use their label's top edge, and the other three use the bottom
            // edge. For example, a pin at x 120 with a label bottom of 300 gives the text point
            // (120, 300).
            addTtnTextPoint.set(addTtnPinPoint.x, addTtnBottomPosition);
            archiveTextPoint.set(archivePinPoint.x, archiveTopPosition);
            sortingTextPoint.set(sortingPinPoint.x, sortingBottomPosition);
            trackCardTextPoint.set(trackCardPinPoint.x, cardBotttomPosition);
            ttnModeTextPoint.set(ttnModePinPoint.x, ttnModeTopPosition);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout rebuilds the animations from the current label edges, but only the first
        // starts them. The deltas are relative to the view's own position: a label whose right
        // edge is at 400 starts shifted by -400, which puts that edge at the parent's left edge,
        // and slides back to 0. addTtn and ttnMode start shifted right instead, by their right
        // edge and by the display width.
        archiveAnimation = new TranslateAnimation(-archive.getRight(), 0, 0, 0);
        // Only the archive animation carries the listener, so the lines wait for it; all five
        // animations share the same duration and start together.
        archiveAnimation.setAnimationListener(archiveAnimationListener);
        cardAnimation = new TranslateAnimation(-trackCard.getRight(), 0, 0, 0);
        addTtnAnimation = new TranslateAnimation(addTtn.getRight(),0,0,0);
        sortingAnimation = new TranslateAnimation(-sorting.getRight(), 0, 0, 0);
        ttnModeAnimation = new TranslateAnimation(DeviceInfo.displayWidth,0,0,0);
        archiveAnimation.setDuration(500l);
        cardAnimation.setDuration(500l);
        addTtnAnimation.setDuration(500l);
        sortingAnimation.setDuration(500l);
        ttnModeAnimation.setDuration(500l);
        if (!isShowing) {
            archive.startAnimation(archiveAnimation);
            addTtn.startAnimation(addTtnAnimation);
            trackCard.startAnimation(cardAnimation);
            sorting.startAnimation(sortingAnimation);
            ttnMode.startAnimation(ttnModeAnimation);
            isShowing = true;
        }
    }

    /**
     * Keeps this layout disabled from the start of the archive slide until the lines are drawn,
     * using the text points from the latest measure.
     */
    final Animation.AnimationListener archiveAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            addTtnPin.drawLineFromTo(addTtnTextPoint, addTtnPinPoint, false);
            trackCardPin.drawLineFromTo(trackCardTextPoint, trackCardPinPoint, false);
            archivePin.drawLineFromTo(archiveTextPoint, archivePinPoint, false);
            sortingPin.drawLineFromTo(sortingTextPoint, sortingPinPoint, false);
            ttnModePin.drawLineFromTo(ttnModeTextPoint, ttnModePinPoint, false);
            setEnabled(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private void initView() {
        // initView runs at the end of each constructor, after the field initialisers. Those
        // initialisers call getResources, which depends on the superclass constructor having
        // already run.
        view = inflate(getContext(), 2130903161, null);

        if(NovaPoshtaApp.isTablet()) {
            sortingText = getResources().getString(R.string.sorting_help_simple_message);
        }
        addTtnPin = (GuideViewPoint) view.findViewById(R.id.addTtnPin);
        addTtn = (TextView) view.findViewById(R.id.addTtn_text);
        trackCardPin = (GuideViewPoint) view.findViewById(R.id.ttnPin);
        trackCard = (TextView)view.findViewById(R.id.ttn_text);
        archivePin = (GuideViewPoint) view.findViewById(R.id.arch_pin);
        archive = (TextView)view.findViewById(R.id.archive_text);
        sortingPin = (GuideViewPoint) view.findViewById(R.id.sorting_pin);
        sorting = (TextView)view.findViewById(R.id.sort_text);
        ttnModePin = (GuideViewPoint)view.findViewById(R.id.ttnModePin);
        ttnMode = (TextView) view.findViewById(R.id.ttnMode_text);

        trackCard.setText(formatString(trackCardText));
        archive.setText(formatString(archiveText));
        sorting.setText(formatString(sortingText));
        addTtn.setText(formatString(addTtnText, addTtnText.length()));
        ttnMode.setText(formatString(ttnModeText));
        addView(view);
    }
}
