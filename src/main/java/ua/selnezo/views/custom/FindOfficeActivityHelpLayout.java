/*
 * Shows a help overlay that points from three captions to three spots on the screen beneath it.
 * Construction inflates the layout, finds three caption TextViews and three GuideViewPoint pins,
 * and colours the lead-in of each caption through formatString. Callers hand in the three target
 * points. Each layout pass turns them into start points on the captions and rebuilds three
 * slide-in animations, but only the first pass starts them. When the filter caption's slide ends,
 * its listener asks every pin to draw a vertical line from its caption to its target, reading the
 * same Point objects that onLayout fills.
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

public class FindOfficeActivityHelpLayout extends HelpLayout {

    /**
     * Targets are given in this view's coordinates by the setters below. Each stays null until it
     * is set, and the setters keep the caller's object rather than a copy.
     */
    private Point officeListPinPoint;
    private Point searcOfficePinPoint;
    private Point filterPinPoint;

    private int officeListTopPosition;
    private int searcOfficeTopPosition;
    private int filterBotttomPosition;

    private GuideViewPoint officeListPin;
    private GuideViewPoint searcOfficePin;
    private GuideViewPoint filterPin;

    /**
     * These are final and filled with set() rather than replaced, because each pin keeps the
     * reference passed to drawLineFromTo. A later layout pass therefore also moves the start of a
     * line that is already drawn.
     */
    private final Point officeListTextPoint = new Point();
    private final Point searcOfficeTextPoint = new Point();
    private final Point filterTextPoint = new Point();

    private View view;

    private TextView officeList;
    private TextView searcOffice;
    private TextView filter;

    /**
     * These are zero-offset placeholders; onLayout replaces all three before any of them is
     * started.
     */
    private TranslateAnimation filterAnimation = new TranslateAnimation(0f, 0, 0, 0);
    private TranslateAnimation listAnimation = new TranslateAnimation(0f, 0, 0, 0);
    private TranslateAnimation searchAnimation = new TranslateAnimation(0f, 0, 0, 0);

    /**
     * Field initializers run after the super constructor and before the constructor body, so these
     * strings are ready when initView formats them.
     */
    private final String officeListText = getResources().getString(R.string.help_list_message);
    private final String searcOfficeText = getResources().getString(R.string.help_search_message);
    private final String filterText = getResources().getString(R.string.help_filter_message);

    /**
     * Set on the first layout pass in which the slide-ins start, so they play only once; this
     * class never clears it.
     */
    private boolean isShowing;

    public FindOfficeActivityHelpLayout(Context context) {
        super(context);
        // In the layout editor nothing is inflated, and onLayout skips its work too, since every
        // caption and pin field would be null.
        if (!isInEditMode())
            initView();
    }

    public FindOfficeActivityHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            initView();
    }

    public FindOfficeActivityHelpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            initView();
    }

    public void setOfficeListPinPoint(Point officeListPinPoint) {
        this.officeListPinPoint = officeListPinPoint;
    }

    public void setSearcOfficePinPoint(Point searcOfficePinPoint) {
        this.searcOfficePinPoint = searcOfficePinPoint;
    }

    public void setFilterPinPoint(Point filterPinPoint) {
        this.filterPinPoint = filterPinPoint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isInEditMode()) {
            // The caption points are only refreshed once all three pin points are set. Until then
            // they keep their last values, which start at 0,0, so the setters must be called
            // before the layout pass that matters.
            if (officeListPinPoint != null && searcOfficePinPoint != null && filterPinPoint != null) {
                // The list and search lines start at the top edge of their captions and the filter
                // line at its caption's bottom edge. The x comes from the pin, so every line is
                // vertical.
                officeListTopPosition = officeList.getTop();
                searcOfficeTopPosition = searcOffice.getTop();
                filterBotttomPosition = filter.getBottom();

                officeListTextPoint.set(officeListPinPoint.x, officeListTopPosition);
                searcOfficeTextPoint.set(searcOfficePinPoint.x, searcOfficeTopPosition);
                filterTextPoint.set(filterPinPoint.x, filterBotttomPosition);
            }
            // The start offset equals the caption's right edge, so it begins fully off the left
            // side. For example, with getRight() of 300 it starts 300 px to the left and slides to
            // 0.
            filterAnimation = new TranslateAnimation(-filter.getRight(), 0, 0, 0);
            // Only this animation has a listener. All three last 500 ms and start together, so the
            // lines appear once the whole group has settled.
            filterAnimation.setAnimationListener(filterAnimationListener);

            listAnimation = new TranslateAnimation(DeviceInfo.displayWidth, 0, 0, 0);
            searchAnimation = new TranslateAnimation(searcOffice.getRight(), 0, 0, 0);

            filterAnimation.setDuration(500);
            listAnimation.setDuration(500);
            searchAnimation.setDuration(500);

            searcOfficePin.setInverse(true);

            // Animations are rebuilt on every layout pass, but only the first pass starts them, so
            // later passes leave the captions where they are.
            if (!isShowing) {
                filter.startAnimation(filterAnimation);
                officeList.startAnimation(listAnimation);
                searcOffice.startAnimation(searchAnimation);
                isShowing = true;
            }
        }
    }

    private void initView() {
        // The layout is inflated without a parent and then added as a child, so the caption and
        // pin lookups run on the inflated tree.
        view = inflate(getContext(), R.layout.find_office_activity_help_layout, null);

        officeListPin = (GuideViewPoint) view.findViewById(R.id.officeList_pin);
        officeList = (TextView) view.findViewById(R.id.officeList_text);

        searcOfficePin = (GuideViewPoint) view.findViewById(R.id.searchOffice_pin);
        searcOffice = (TextView) view.findViewById(R.id.searchOffice_text);

        filterPin = (GuideViewPoint) view.findViewById(R.id.filter_pin);
        filter = (TextView) view.findViewById(R.id.filter_text);

        officeList.setText(formatString(officeListText));
        searcOffice.setText(formatString(searcOfficeText));
        filter.setText(formatString(filterText));

        addView(view);
    }

    final Animation.AnimationListener filterAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // false means the lines animate along y, matching the vertical caption-to-pin geometry
            // set up in onLayout.
            officeListPin.drawLineFromTo(officeListTextPoint, officeListPinPoint, false);
            searcOfficePin.drawLineFromTo(searcOfficeTextPoint, searcOfficePinPoint, false);
            filterPin.drawLineFromTo(filterTextPoint, filterPinPoint, false);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
