/*
 * Draws a vertical four-step delivery timeline and colours its points, connecting lines, dates and
 * descriptions from a numeric status code. It also moves part of the timeline up so the current
 * step is in view. Callers construct the view and then call setOffset, which maps the code to a
 * mode and a shift factor, repaints everything through setMode, and applies the shift as a
 * negative top margin. bindSlidingMenu links a sliding panel to the same factor. It grows a bottom
 * margin as the panel slides, and it switches the active description between one and three lines
 * with a fade animation. That animation shares the isCollapsed and activeStatusDescription fields
 * with setDescription.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.view.custom.TrackDeliveryPoint;

public class DeliveryStatusIndicatorVertical extends FrameLayout {

    /**
     * Nine line views: six in the main column and three shifted ones. Every branch of setMode
     * paints all nine, so no colour from an earlier mode is left behind.
     */
    private View firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixLine, shiftedThirdLine, shiftedFifthLine, shiftedSeventhLine;
    private TrackDeliveryPoint firstPoint, secondPoint, thirdPoint, fourPoint;
    private TextView firstPointDate, secondPointDate, thirdPointDate, fourPointDate;
    private TextView firstPointDescription, secondPointDescription, thirdPointDescription, fourPointDescription;

    private LinearLayout mainContainerIndicator;
    private View linearLayoutTrackDeliveryIndicator, linearLayoutShiftedContainer;

    /**
     * Number of point-plus-line steps (0 to 3) that the shifted container is moved up. setOffset
     * writes it and the slide listener reads it, so a later setOffset changes how far the next
     * slide callback moves the indicator.
     */
    private int factor;

    /**
     * These colours are static final, so they are resolved once per class load rather than once
     * per instance.
     */
    private static final int greyColor = ResHelper.getColor(R.color.view_path_grey);
    private static final int redColor = ResHelper.getColor(R.color.view_indicator_status_red);
    private static final int orangeColor = ResHelper.getColor(R.color.view_indicator_status_orange);
    private static final int greenColor = ResHelper.getColor(R.color.view_indicator_status_green);
    private static final int greyUncheckedColor = ResHelper.getColor(R.color.view_indicator_grey_unchecked);
    private static final int greyCheckedColor = ResHelper.getColor(R.color.grey);
    private static final int greySemiGreyColor = ResHelper.getColor(R.color.view_indicator_grey_semi_grey);

    /**
     * Pixel heights of one point slot and one line slot. Every shift in this class is a whole
     * multiple of their sum.
     */
    private int firstContainerPointHeight;
    private int firstContainerLineHeight;

    /**
     * Set to true only when a description wraps past one line. Until then animateDescription does
     * nothing.
     */
    private boolean isLargeDescription = false;
    /**
     * Target state that onFadeOutEndAction reads: true means one line, false means up to three.
     */
    private boolean isCollapsed = true;
    private TextView activeStatusDescription;
    /**
     * Runs when the 150 ms fade-out ends. It sets max lines while the text is invisible, so the
     * height jump is hidden, and then fades the text back in.
     */
    private final Runnable onFadeOutEndAction = new Runnable() {
        @Override
        public void run() {
            activeStatusDescription.setMaxLines(isCollapsed ? 1 : 3);
            ViewCompat.animate(activeStatusDescription)
                    .alpha(1)
                    .setDuration(150)
                    .start();
        }
    };

    public DeliveryStatusIndicatorVertical(Context context) {
        super(context);
        // In the layout editor nothing is inflated and every child field stays null, so the public
        // methods can only work outside edit mode.
        if (!isInEditMode()) {
            initView();
            initViewsDimens();
        }
    }

    public DeliveryStatusIndicatorVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView();
            initViewsDimens();
        }
    }

    public DeliveryStatusIndicatorVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView();
            initViewsDimens();
        }
    }

    private void initView() {
        // Inflated with a null root and then added, so the inflated tree gets this FrameLayout's
        // default layout params from addView.
        View inflateView = inflate(getContext(), R.layout.view_track_delivery_slider, null);
        addView(inflateView);

        firstLine = inflateView.findViewById(R.id.view_line_one);
        secondLine = inflateView.findViewById(R.id.view_line_two);
        thirdLine = inflateView.findViewById(R.id.view_line_three);
        fourthLine = inflateView.findViewById(R.id.view_line_four);
        fifthLine = inflateView.findViewById(R.id.view_line_five);
        sixLine = inflateView.findViewById(R.id.view_line_six);
        shiftedThirdLine = inflateView.findViewById(R.id.view_shifted_line_three);
        shiftedFifthLine = inflateView.findViewById(R.id.view_shifted_line_five);
        shiftedSeventhLine = inflateView.findViewById(R.id.view_shifted_line_seven);
        firstPoint = (TrackDeliveryPoint) inflateView.findViewById(R.id.view_point_one);
        secondPoint = (TrackDeliveryPoint) inflateView.findViewById(R.id.view_point_two);
        thirdPoint = (TrackDeliveryPoint) inflateView.findViewById(R.id.view_point_three);
        fourPoint = (TrackDeliveryPoint) inflateView.findViewById(R.id.view_point_four);
        firstPointDate = (TextView) inflateView.findViewById(R.id.view_date_view_one);
        secondPointDate = (TextView) inflateView.findViewById(R.id.view_date_view_two);
        thirdPointDate = (TextView) inflateView.findViewById(R.id.view_date_view_three);
        fourPointDate = (TextView) inflateView.findViewById(R.id.view_date_view_four);
        firstPointDescription = (TextView) inflateView.findViewById(R.id.view_title_one);
        secondPointDescription = (TextView) inflateView.findViewById(R.id.view_title_two);
        thirdPointDescription = (TextView) inflateView.findViewById(R.id.view_title_three);
        fourPointDescription = (TextView) inflateView.findViewById(R.id.view_title_four);
        // These three lookups search this view rather than inflateView. They only succeed because
        // addView has already attached the inflated tree; moving them above addView would return
        // null.
        mainContainerIndicator = (LinearLayout) findViewById(R.id.linear_layout_main_container_indicator);
        linearLayoutTrackDeliveryIndicator = findViewById(R.id.linear_layout_track_delivery_indicator);
        linearLayoutShiftedContainer = findViewById(R.id.linear_layout_shifted_container);
    }

    private void initViewsDimens() {
        firstContainerPointHeight = (int) getResources().getDimension(R.dimen.view_indicator_container_point);
        firstContainerLineHeight = (int) getResources().getDimension(R.dimen.view_indicator_view_line);
        // The container is exactly four point slots and three line slots tall. For example, with a
        // 40 px point and a 20 px line, the height is 4*40 + 3*20 = 220 px.
        int height = firstContainerPointHeight * 4 + firstContainerLineHeight * 3;
        mainContainerIndicator.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Collapses the code into a mode. Codes 1–4 become 4. Codes 6–8 and 101 become 7, because that
     * test runs before the wider range. Codes 9–107 other than 105 become 9. Anything else, such
     * as 5, 105, -1, 0 or 108, passes through unchanged. For example, code 12 becomes mode 9 and
     * code 3 becomes mode 4. Returns this so calls can be chained.
     */
    public DeliveryStatusIndicatorVertical setOffset(int code, String description, boolean requiresAttention, String firstDate, String fourthDate) {
        int mode = (code >= 1 && code <= 4) ? 4 : (((code >= 6 && code <= 8) || code == 101) ? 7 : ((code >= 9 && code <= 107 && code != 105) ? 9 : code));

        // This local shadows the field. Unlisted modes, such as 0 or 108, fall to factor 1,
        // matching setMode's default branch, which highlights the third point just as mode 7 does.
        int factor = 0;
        switch (mode) {
            case -1:
                factor = 2;
                break;
            case 4:
                factor = 3;
                break;
            case 5:
                factor = 2;
                break;
            case 7:
                factor = 1;
                break;
            case 9:
                factor = 0;
                break;
            case 105:
                factor = 0;
                break;
            default:
                factor = 1;
        }
        this.factor = factor;
        // description must not be null, because replace is called on it. Newlines are removed so
        // that setDescription's line count reflects only wrapping caused by width.
        setMode(mode, description.replace("\n", ""), requiresAttention, firstDate, fourthDate);

        ViewGroup.MarginLayoutParams indicatorLayoutParams = (ViewGroup.MarginLayoutParams) linearLayoutShiftedContainer.getLayoutParams();
        // Pulls the container up by whole steps. For example, mode 4 gives factor 3, and with 40
        // px points and 20 px lines that is -(40+20)*3 = -180 px. requestLayout is needed because
        // editing the params in place does not trigger a new layout.
        indicatorLayoutParams.topMargin = -1 * (firstContainerPointHeight + firstContainerLineHeight) * factor;
        linearLayoutShiftedContainer.requestLayout();

        return this;
    }

    /**
     * If either argument is null, nothing is registered, but this is still returned. Each call
     * adds another listener, and each listener captures mask.
     */
    public DeliveryStatusIndicatorVertical bindSlidingMenu(SlidingUpPanelLayout slidingUpPanel, View mask) {
        if (slidingUpPanel != null && mask != null)
            slidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    // Offsets outside 0..1 are ignored, so the margin never goes beyond one full
                    // shift.
                    if (!(slideOffset >= 0.0f && slideOffset <= 1.0f)) return;

                    ViewGroup.MarginLayoutParams trackDeliveryIndicatorLayoutParams = (ViewGroup.MarginLayoutParams) linearLayoutTrackDeliveryIndicator.getLayoutParams();
                    // Grows linearly with the slide. For example, factor 3 with 40 px points and
                    // 20 px lines at offset 0.5 gives 60*3*0.5 = 90 px. Math.max keeps the margin
                    // from going negative.
                    trackDeliveryIndicatorLayoutParams.bottomMargin = Math.max(0, (int) ((firstContainerLineHeight + firstContainerPointHeight) * factor * slideOffset));
                    linearLayoutTrackDeliveryIndicator.requestLayout();
                }
                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                    // States other than these three leave the mask and the description as they
                    // are.
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        onPanelCollapsed(panel);
                    } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        onPanelExpanded(panel);
                    } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        onPanelHidden(panel);
                    }
                }

                private void onPanelCollapsed(View panel) {
                    mask.setVisibility(View.GONE);
                    mask.setClickable(false);
                    animateDescription(true);
                }
                private void onPanelExpanded(View panel) {
                    mask.setVisibility(View.VISIBLE);
                    mask.setClickable(true);
                    animateDescription(false);
                }
                // Hiding only hides the mask. The description keeps its current line limit.
                private void onPanelHidden(View panel) {
                    mask.setVisibility(View.GONE);
                    mask.setClickable(false);
                }
            });
        return this;
    }

    /**
     * Can be called directly with a mode that is already mapped, but then factor and the margins
     * keep their old values. requiresAttention switches the highlight colour from orange to red
     * and passes 2 to setPointType in place of 0 or 1.
     */
    public void setMode(int mode, String description, boolean requiresAttention, String firstDate, String fourthDate) {
        int reachedPointColor = requiresAttention ? 2 : 0;
        @ColorInt int alphaColor = requiresAttention ? redColor : orangeColor;
        int currentPointType = requiresAttention ? 2 : 1;

        switch (mode) {
            // Mode -1 ignores the caller's description. It puts the status_unknown string in the
            // second description and never calls setDescription, so no wrap check runs.
            case -1:
                firstPoint.setPointType(2, 2);
                secondPoint.setPointType(0, 3);
                thirdPoint.setPointType(0, 3);
                fourPoint.setPointType(0, 3);
                // lines
                firstLine.setBackgroundColor(greyColor);
                secondLine.setBackgroundColor(greyColor);
                shiftedThirdLine.setBackgroundColor(greyColor);
                thirdLine.setBackgroundColor(greyColor);
                fourthLine.setBackgroundColor(greyColor);
                fifthLine.setBackgroundColor(greyColor);
                shiftedFifthLine.setBackgroundColor(greyColor);
                sixLine.setBackgroundColor(greyColor);
                shiftedSeventhLine.setBackgroundColor(greyColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyCheckedColor);
                thirdPointDate.setTextColor(greyUncheckedColor);
                fourPointDate.setTextColor(greyUncheckedColor);
                // name
                firstPointDescription.setTextColor(greySemiGreyColor);
                secondPointDescription.setTextColor(redColor);
                secondPointDescription.setText(getResources().getString(R.string.status_unknown));
                thirdPointDescription.setTextColor(greyUncheckedColor);
                fourPointDescription.setTextColor(greyUncheckedColor);
                break;
            case 4: // 1, 2, 3, 4
                firstPoint.setPointType(currentPointType, 3);
                secondPoint.setPointType(0, 3);
                thirdPoint.setPointType(0, 3);
                fourPoint.setPointType(0, 3);
                // lines
                firstLine.setBackgroundColor(greyColor);
                secondLine.setBackgroundColor(greyColor);
                shiftedThirdLine.setBackgroundColor(greyColor);
                thirdLine.setBackgroundColor(greyColor);
                fourthLine.setBackgroundColor(greyColor);
                fifthLine.setBackgroundColor(greyColor);
                shiftedFifthLine.setBackgroundColor(greyColor);
                sixLine.setBackgroundColor(greyColor);
                shiftedSeventhLine.setBackgroundColor(greyColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyUncheckedColor);
                thirdPointDate.setTextColor(greyUncheckedColor);
                fourPointDate.setTextColor(greyUncheckedColor);
                // name
                firstPointDescription.setTextColor(alphaColor);
                secondPointDescription.setTextColor(greyUncheckedColor);
                thirdPointDescription.setTextColor(greyUncheckedColor);
                fourPointDescription.setTextColor(greyUncheckedColor);
                setDescription(description, firstPointDescription);
                break;
            // Only reached when the code is exactly 5, because the mapping in setOffset never
            // produces 5 from any other code.
            case 5:
                firstPoint.setPointType(0, reachedPointColor);
                secondPoint.setPointType(currentPointType, reachedPointColor);
                thirdPoint.setPointType(0, 3);
                fourPoint.setPointType(0, 3);
                // lines
                firstLine.setBackgroundColor(alphaColor);
                secondLine.setBackgroundColor(alphaColor);
                shiftedThirdLine.setBackgroundColor(alphaColor);
                thirdLine.setBackgroundColor(greyColor);
                fourthLine.setBackgroundColor(greyColor);
                fifthLine.setBackgroundColor(greyColor);
                shiftedFifthLine.setBackgroundColor(greyColor);
                sixLine.setBackgroundColor(greyColor);
                shiftedSeventhLine.setBackgroundColor(greyColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyCheckedColor);
                thirdPointDate.setTextColor(greyUncheckedColor);
                fourPointDate.setTextColor(greyUncheckedColor);
                // name
                firstPointDescription.setTextColor(greySemiGreyColor);
                secondPointDescription.setTextColor(alphaColor);
                thirdPointDescription.setTextColor(greyUncheckedColor);
                fourPointDescription.setTextColor(greyUncheckedColor);
                setDescription(description, secondPointDescription);
                break;
            case 7: // 6, 7, 8, 101
                firstPoint.setPointType(0, reachedPointColor);
                secondPoint.setPointType(0, reachedPointColor);
                thirdPoint.setPointType(currentPointType, reachedPointColor);
                fourPoint.setPointType(0, 3);
                // lines
                firstLine.setBackgroundColor(alphaColor);
                secondLine.setBackgroundColor(alphaColor);
                shiftedThirdLine.setBackgroundColor(alphaColor);
                thirdLine.setBackgroundColor(alphaColor);
                fourthLine.setBackgroundColor(alphaColor);
                shiftedFifthLine.setBackgroundColor(alphaColor);
                fifthLine.setBackgroundColor(greyColor);
                sixLine.setBackgroundColor(greyColor);
                shiftedSeventhLine.setBackgroundColor(greyColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyCheckedColor);
                thirdPointDate.setTextColor(greyCheckedColor);
                fourPointDate.setTextColor(greyUncheckedColor);
                // name
                firstPointDescription.setTextColor(greySemiGreyColor);
                secondPointDescription.setTextColor(greySemiGreyColor);
                thirdPointDescription.setTextColor(alphaColor);
                fourPointDescription.setTextColor(greyUncheckedColor);
                setDescription(description, thirdPointDescription);
                break;
            // Colours here are fixed green and do not depend on requiresAttention. Case 105 below
            // is the same pattern in red.
            case 9: // 9 to 107, except 101 and 105
                firstPoint.setPointType(0, 1);
                secondPoint.setPointType(0, 1);
                thirdPoint.setPointType(0, 1);
                fourPoint.setPointType(3, 1);
                // lines
                firstLine.setBackgroundColor(greenColor);
                secondLine.setBackgroundColor(greenColor);
                shiftedThirdLine.setBackgroundColor(greenColor);
                thirdLine.setBackgroundColor(greenColor);
                fourthLine.setBackgroundColor(greenColor);
                fifthLine.setBackgroundColor(greenColor);
                shiftedFifthLine.setBackgroundColor(greenColor);
                sixLine.setBackgroundColor(greenColor);
                shiftedSeventhLine.setBackgroundColor(greenColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyCheckedColor);
                thirdPointDate.setTextColor(greyCheckedColor);
                fourPointDate.setTextColor(greyCheckedColor);
                // name
                firstPointDescription.setTextColor(greySemiGreyColor);
                secondPointDescription.setTextColor(greySemiGreyColor);
                thirdPointDescription.setTextColor(greySemiGreyColor);
                fourPointDescription.setTextColor(greenColor);
                setDescription(description, fourPointDescription);
                break;
            case 105:
                firstPoint.setPointType(0, 2);
                secondPoint.setPointType(0, 2);
                thirdPoint.setPointType(0, 2);
                fourPoint.setPointType(2, 2);
                // lines
                firstLine.setBackgroundColor(redColor);
                secondLine.setBackgroundColor(redColor);
                shiftedThirdLine.setBackgroundColor(redColor);
                thirdLine.setBackgroundColor(redColor);
                fourthLine.setBackgroundColor(redColor);
                fifthLine.setBackgroundColor(redColor);
                shiftedFifthLine.setBackgroundColor(redColor);
                sixLine.setBackgroundColor(redColor);
                shiftedSeventhLine.setBackgroundColor(redColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyCheckedColor);
                thirdPointDate.setTextColor(greyCheckedColor);
                fourPointDate.setTextColor(greyCheckedColor);
                // name
                firstPointDescription.setTextColor(greySemiGreyColor);
                secondPointDescription.setTextColor(greySemiGreyColor);
                thirdPointDescription.setTextColor(greySemiGreyColor);
                fourPointDescription.setTextColor(redColor);
                setDescription(description, fourPointDescription);
                break;
            // Paints exactly as case 7 does.
            default: // any other code
                firstPoint.setPointType(0, reachedPointColor);
                secondPoint.setPointType(0, reachedPointColor);
                thirdPoint.setPointType(currentPointType, reachedPointColor);
                fourPoint.setPointType(0, 3);
                // lines
                firstLine.setBackgroundColor(alphaColor);
                secondLine.setBackgroundColor(alphaColor);
                shiftedThirdLine.setBackgroundColor(alphaColor);
                thirdLine.setBackgroundColor(alphaColor);
                fourthLine.setBackgroundColor(alphaColor);
                shiftedFifthLine.setBackgroundColor(alphaColor);
                fifthLine.setBackgroundColor(greyColor);
                sixLine.setBackgroundColor(greyColor);
                shiftedSeventhLine.setBackgroundColor(greyColor);
                // date
                firstPointDate.setTextColor(greyCheckedColor);
                secondPointDate.setTextColor(greyCheckedColor);
                thirdPointDate.setTextColor(greyCheckedColor);
                fourPointDate.setTextColor(greyUncheckedColor);
                // name
                firstPointDescription.setTextColor(greySemiGreyColor);
                secondPointDescription.setTextColor(greySemiGreyColor);
                thirdPointDescription.setTextColor(alphaColor);
                fourPointDescription.setTextColor(greyUncheckedColor);
                setDescription(description, thirdPointDescription);
                break;
        }
        // Only the first and fourth dates are set here. The second and third date texts keep
        // whatever they already show.
        firstPointDate.setText(firstDate);
        fourPointDate.setText(fourthDate);
    }


    /**
     * Sets the text and checks the line count 500 ms later. Before the TextView is laid out,
     * getLineCount returns 0, so an immediate check would miss wrapping. new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one.
     */
    private void setDescription(final String description, final TextView tv) {
        tv.setText(description);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a wrapped description becomes the active one and is collapsed to one line.
                // A single-line description leaves the earlier active view and flag in place.
                if (tv.getLineCount() > 1) {
                    isLargeDescription = true;
                    activeStatusDescription = tv;
                    animateDescription(true);
                }
            }
        }, 500);
    }

    /**
     * The parameter shadows the field. It is copied into the field before the fade starts because
     * onFadeOutEndAction reads the field once the fade-out finishes.
     */
    private void animateDescription(boolean isCollapsed) {
        if (activeStatusDescription != null && isLargeDescription) {
            this.isCollapsed = isCollapsed;
            ViewCompat.animate(activeStatusDescription)
                    .alpha(0)
                    .setDuration(150)
                    .withEndAction(onFadeOutEndAction)
                    .start();
        }
    }
}
