/*
 * Help overlay for the office-search screen with three captions and three guide views. After the
 * captions slide in, each guide animates between a target on its caption's edge and a pin point
 * supplied by the caller. All three pin points must be set before layout, or every target stays at
 * (0,0). onLayout recomputes the targets and rebuilds the animations on each pass, but starts them
 * once. In the layout editor both the constructor and onLayout return early.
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

import unnamed.VersionUtils;

public class FindOfficeActivityHelpLayout extends HelpLayout{
    private final Point officeListTarget = new Point();
    private final Point searchTarget = new Point();
    private final Point searchTargetFilter = new Point();
    private TranslateAnimation filterAnim = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation officeListAnim = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation searchAnim = new TranslateAnimation(0, 0, 0, 0);
    private final String officeListMessage = getResources().getString(R.string.help_find_office_list);
    private final String searchMessage = getResources().getString(R.string.help_find_office_search);
    private final String filterMessage = getResources().getString(R.string.help_find_office_filter);
    private View container;
    private Point officeListPinPoint;
    private Point filterPinPoint;
    private Point searchPinPoint;
    private GuideViewPoint officeListGuide;
    private TextView officeListText;
    private GuideViewPoint searchGuide;
    private TextView searchText;
    private GuideViewPoint filterGuide;
    private TextView filterText;
    private int officeListTop;
    private int searchTop;
    private int filterBottom;
    private boolean animationStarted;
    /**
     * Registered only on the filter animation. All three slides last 500 ms and start in the same
     * pass, so this one end event drives all three guides.
     */
    final Animation.AnimationListener animationListener = new Animation.AnimationListener(){

        @Override
        public void onAnimationEnd(Animation animation){
            officeListGuide.animatePoints(officeListTarget, officeListPinPoint, false);
            searchGuide.animatePoints(searchTarget, searchPinPoint, false);
            filterGuide.animatePoints(searchTargetFilter, filterPinPoint, false);
        }

        @Override
        public void onAnimationRepeat(Animation animation){
        }

        @Override
        public void onAnimationStart(Animation animation){
        }

    };

    public FindOfficeActivityHelpLayout(Context context, AttributeSet attrs){
        super(context, attrs);

        // In the layout editor no views are inflated, so onLayout also returns early before
        // touching the null fields.
        if(isInEditMode())
            return;

        initViews();
    }

    private void initViews(){
        // Children are inflated into a separate container, which is added as this view's only
        // child.
        container = View.inflate(getContext(), R.layout.find_office_activity_help_view, null);

        officeListGuide = (GuideViewPoint) container.findViewById(R.id.officeListGuide);
        officeListText = (TextView) container.findViewById(R.id.officeListText);
        searchGuide = (GuideViewPoint) container.findViewById(R.id.searchGuide);
        searchText = (TextView) container.findViewById(R.id.searchText);
        filterGuide = (GuideViewPoint) container.findViewById(R.id.filterGuide);
        filterText = (TextView) container.findViewById(R.id.filterText);

        officeListText.setText(colorSentence(officeListMessage));
        searchText.setText(colorSentence(searchMessage));
        filterText.setText(colorSentence(filterMessage));

        addView(container);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);

        if(isInEditMode())
            return;

        // All three pin points must be set, or the targets stay at (0,0). Tops and bottom are read
        // after the children are laid out.
        if(officeListPinPoint != null && searchPinPoint != null && filterPinPoint != null){
            // Edges are read as child coordinates of the inflated container, without adding the
            // container's own top.
            officeListTop = officeListText.getTop();
            searchTop = searchText.getTop();
            filterBottom = filterText.getBottom();

            officeListTarget.set(officeListPinPoint.x, officeListTop);
            searchTarget.set(searchPinPoint.x, searchTop);
            // The filter target is the bottom edge of its caption, while the office list and
            // search targets use the top edge.
            searchTargetFilter.set(filterPinPoint.x, filterBottom);
        }

        // The filter caption slides in from the left by its right edge, the office list from the
        // right by the full VersionUtils.getScreenWidth() value, and search from the right by its
        // right edge. Each ends at its laid-out position.
        filterAnim = new TranslateAnimation(-filterText.getRight(), 0, 0, 0);
        filterAnim.setAnimationListener(animationListener);
        officeListAnim = new TranslateAnimation(VersionUtils.getScreenWidth(), 0, 0, 0);
        searchAnim = new TranslateAnimation(+searchText.getRight(), 0, 0, 0);
        filterAnim.setDuration(500);
        officeListAnim.setDuration(500);
        searchAnim.setDuration(500);
        // Only the search guide is set inverse.
        searchGuide.setInverse(true);


        // This guard stops later layout passes from restarting the slides.
        if(!animationStarted){
            filterText.startAnimation(filterAnim);
            officeListText.startAnimation(officeListAnim);
            searchText.startAnimation(searchAnim);
            animationStarted = true;
        }
    }

    public void setFilterPinPoint(Point pinPoint){
        this.filterPinPoint = pinPoint;
    }

    public void setOfficeListPinPoint(Point pinPoint){
        this.officeListPinPoint = pinPoint;
    }

    /**
     * Pin point for the search guide, held by reference and read at layout and when the guides
     * animate.
     */
    public void setSearcOfficePinPoint(Point pinPoint){
        this.searchPinPoint = pinPoint;
    }


}
