/*
 * Shows a guide overlay for the delivery tracking screen. It inflates a wrapper layout holding
 * five guide points and five caption labels, colours each caption with the HelpLayout text
 * helpers, and adds the wrapper to this layout. The caller supplies five pin points through the
 * setters. Once all five are set, each measure pass builds a start point for every guide from its
 * pin's x and an edge of its label. On the first layout the labels slide in horizontally for 500
 * ms, and when that ends the shared listener draws each guide from its label point to its pin.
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
import unnamed.DeviceUtils;
import unnamed.VersionUtils;

public class TrackDeliveryActivityHelpLayout extends HelpLayout {

    public int toolBarHeight;
    /**
     * Start points of the guide lines, rewritten in place by onMeasure: x comes from the matching
     * pin and y from the label's top or bottom edge.
     */
    private final Point addTtnPoint = new Point();
    private final Point trackCardPoint = new Point();
    private final Point archivePoint = new Point();
    private final Point sortingPoint = new Point();
    private final Point ttnModePoint = new Point();
    /**
     * Zero-distance placeholders; onLayout replaces all five with animations sized from the
     * laid-out labels.
     */
    private TranslateAnimation sortingAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation addTtnAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation trackCardAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation archiveAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation ttnModeAnimation = new TranslateAnimation(0, 0, 0, 0);
    /**
     * Field initializers run after the super constructor, so getResources is usable here.
     */
    private final String addTtnLabel = getResources().getString(R.string.ttn_add_tap_tip);
    private final String trackCardLabel = getResources().getString(R.string.track_in_tracking_page);
    private final String archiveLabel = getResources().getString(R.string.ttn_archive);
    /**
     * Not final because initViews swaps in a different string on tablets, before any caption text
     * is set.
     */
    private String sortingLabel = getResources().getString(R.string.delivery_center_info_long_label);
    private final String ttnModeLabel = getResources().getString(R.string.create_ttn_mode_guide);
    /**
     * Each pin stays null until its setter is called, and onMeasure skips the point update while
     * any one is null.
     */
    private Point addTtnPinPoint, trackCardPinPoint, archivePinPoint, sortingPinPoint, ttnModePinPoint;
    private View contentView;
    private GuideViewPoint addTtnGuide, trackCardGuide, archiveGuide, sortingGuide, ttnModeGuide;
    private TextView addTtnText, trackCardText, archiveText, sortingText, ttnModeText;
    private int addTtnBottom;
    private int trackCardBottom;
    private int archiveTop;
    private int sortingBottom;
    private int ttnModeTop;
    /**
     * Keeps the slide-in to a single run even though onLayout runs on every layout pass.
     */
    private boolean animationStarted;
    /**
     * Attached only to the archive animation. All five animations share the 500 ms duration and
     * are started in the same call, so its end marks the end of the slide-in.
     */
    final Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Reads the points computed in onMeasure together with the pins supplied by the
            // caller.
            addTtnGuide.animatePoints(addTtnPoint, addTtnPinPoint, false);
            trackCardGuide.animatePoints(trackCardPoint, trackCardPinPoint, false);
            archiveGuide.animatePoints(archivePoint, archivePinPoint, false);
            sortingGuide.animatePoints(sortingPoint, sortingPinPoint, false);
            ttnModeGuide.animatePoints(ttnModePoint, ttnModePinPoint, false);
            setEnabled(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Touch handling stays disabled while the labels move and is enabled again in
            // onAnimationEnd.
            setEnabled(false);
        }
    };

    public TrackDeliveryActivityHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so nothing is attached until addView at the end of this
        // method.
        contentView = inflate(getContext(), R.layout.layout_guide_track_delivery_wrapper, null);
        // Must run before the captions are set, or the sorting caption would keep the default
        // string.
        if (DeviceUtils.isTablet()) {
            sortingLabel = getResources().getString(R.string.delivery_center_info_label);
        }
        addTtnGuide = (GuideViewPoint) contentView.findViewById(R.id.guide_add_ttn_point);
        addTtnText = (TextView) contentView.findViewById(R.id.guide_add_ttn_text);
        trackCardGuide = (GuideViewPoint) contentView.findViewById(R.id.guide_show_card_point);
        trackCardText = (TextView) contentView.findViewById(R.id.guide_show_card_text);
        archiveGuide = (GuideViewPoint) contentView.findViewById(R.id.guide_archive_point);
        archiveText = (TextView) contentView.findViewById(R.id.guide_archive_text);
        sortingGuide = (GuideViewPoint) contentView.findViewById(R.id.guide_sorting_point);
        sortingText = (TextView) contentView.findViewById(R.id.guide_sorting_text);
        ttnModeGuide = (GuideViewPoint) contentView.findViewById(R.id.guide_create_ttn_point);
        ttnModeText = (TextView) contentView.findViewById(R.id.guide_create_ttn_text);

        trackCardText.setText(colorSentence(trackCardLabel));
        archiveText.setText(colorSentence(archiveLabel));
        sortingText.setText(colorSentence(sortingLabel));
        // Passes the label's full length, so the whole string is treated as the coloured prefix.
        addTtnText.setText(colorPrefix(addTtnLabel, addTtnLabel.length()));
        ttnModeText.setText(colorSentence(ttnModeLabel));

        addView(contentView);
    }

    @SuppressWarnings("unused")
    public TextView getArchive() {
        return archiveText;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Built again on every layout so the values follow the latest label bounds. Starting is
        // still guarded below.
        archiveAnimation = new TranslateAnimation(-archiveText.getRight(), 0, 0, 0);
        archiveAnimation.setAnimationListener(animationListener);
        trackCardAnimation = new TranslateAnimation(-trackCardText.getRight(), 0, 0, 0);
        // A label with right edge 300 starts at x-offset -300 when sliding from the left, so it
        // begins fully off-screen. The add label instead starts +300 to the right, and the mode
        // label starts one screen width to the right.
        addTtnAnimation = new TranslateAnimation(addTtnText.getRight(), 0, 0, 0);
        sortingAnimation = new TranslateAnimation(-sortingText.getRight(), 0, 0, 0);
        ttnModeAnimation = new TranslateAnimation(VersionUtils.getScreenWidth(), 0, 0, 0);

        archiveAnimation.setDuration(500);
        trackCardAnimation.setDuration(500);
        addTtnAnimation.setDuration(500);
        sortingAnimation.setDuration(500);
        ttnModeAnimation.setDuration(500);

        if (!animationStarted) {
            archiveText.startAnimation(archiveAnimation);
            addTtnText.startAnimation(addTtnAnimation);
            trackCardText.startAnimation(trackCardAnimation);
            sortingText.startAnimation(sortingAnimation);
            ttnModeText.startAnimation(ttnModeAnimation);
            animationStarted = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All five pins are required, because each start point takes its x from a pin.
        if (addTtnPinPoint != null && trackCardPinPoint != null && archivePinPoint != null && sortingPinPoint != null && ttnModePinPoint != null) {
            archiveTop = archiveText.getTop();
            addTtnBottom = addTtnText.getBottom();
            sortingBottom = sortingText.getBottom();
            trackCardBottom = trackCardText.getBottom();
            ttnModeTop = ttnModeText.getTop();

            // Example: pin (120, 900) with a label bottom of 400 gives a start point of (120,
            // 400).
            addTtnPoint.set(addTtnPinPoint.x, addTtnBottom);
            //noinspection SuspiciousNameCombination
            archivePoint.set(archivePinPoint.x, archiveTop);
            //noinspection SuspiciousNameCombination
            sortingPoint.set(sortingPinPoint.x, sortingBottom);
            //noinspection SuspiciousNameCombination
            trackCardPoint.set(trackCardPinPoint.x, trackCardBottom);
            //noinspection SuspiciousNameCombination
            ttnModePoint.set(ttnModePinPoint.x, ttnModeTop);
        }
    }

    /**
     * Stores the caller's Point object itself; later changes to it show up in the next measure
     * pass.
     */
    public void setAddTtnPinPoint(Point addTtnPinPoint) {
        this.addTtnPinPoint = addTtnPinPoint;
    }

    public void setArchivePinPoint(Point archivePinPoint) {
        this.archivePinPoint = archivePinPoint;
    }

    public void setSortingPinPoint(Point sortingPinPoint) {
        this.sortingPinPoint = sortingPinPoint;
    }

    public void setToolBarHeight(int height) {
        toolBarHeight = height;
    }

    public void setTrackCardPinPoint(Point trackCardPinPoint) {
        this.trackCardPinPoint = trackCardPinPoint;
    }

    public void setTtnModePinPoint(Point ttnModePinPoint) {
        this.ttnModePinPoint = ttnModePinPoint;
    }
}
