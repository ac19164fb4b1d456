/*
 * Overlay that shows four help hints for the cabinet screen, each a text label joined by a guide
 * line to a target point given by the caller. The caller passes the four targets through the
 * setters. Each layout pass then reads the laid-out label edges and stores, for each hint, the
 * point on the label where its line starts. On the first layout pass the four labels slide in
 * together over 500 ms. When the exit label's animation ends, its listener draws all four guide
 * lines from the stored label points to the targets, leaving out the favorite warehouses hint when
 * the small screen flag is set.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.custom.GuideViewPoint;
import ua.selnezo.view.custom.HelpLayout;

/**
 * Cabinet Activity help Layout class
 */
public class CabinetActivityHelpLayout extends HelpLayout {

	/** Layout View */
	private View view;

	/** Views and pin coordinates */
	private TextView exit;
	/**
	 * Set on the first layout pass, once the slide-ins have started, so later passes do not
	 * restart them; nothing here clears it.
	 */
	private boolean isShowing;
	private GuideViewPoint exitPin;
	private TextView transactionHistory;
	private GuideViewPoint transactionHistoryPin;
	private TextView favoriteWareHouses;
	private GuideViewPoint favoriteWareHousesPin;
	private TextView myCard;
	private GuideViewPoint myCardPin;
	/**
	 * Targets of the guide lines, kept by reference as given to the setters; label start points
	 * are only computed on a layout pass where all four are set.
	 */
	private Point exitTtnPinPoint;
	private Point transactionHistoryPinPoint;
	private Point favoriteWareHousesPinPoint;
	private Point myCardPinPoint;
	/**
	 * These points are reused and changed in place on each layout pass, so the animation listener
	 * always reads the latest laid out values.
	 */
	private final Point exitTtnTextPoint = new Point(0, 0);
	private final Point transactionHistoryTextPoint = new Point(0, 0);
	private final Point favoriteWareHousesTextPoint = new Point(0, 0);
	private final Point myCardTextPoint = new Point(0, 0);

	/** Animation */
	private final TranslateAnimation exitAnimation = new TranslateAnimation(DeviceInfo.displayWidth, 0, 0, 0);
	/**
	 * Placeholders only: onLayout replaces these three with animations whose start offset comes
	 * from each label's laid-out right edge.
	 */
	private TranslateAnimation transactionAnimation = new TranslateAnimation(0, 0, 0, 0);
	private TranslateAnimation favoriteWareHousesAnimation = new TranslateAnimation(0, 0, 0, 0);
	private TranslateAnimation myCardAnimation = new TranslateAnimation(0, 0, 0, 0);

	/** Text View coordinates */
	private int exitRightPosition;
	private int transactionHistoryTopPosition;
	private int favoriteWareHousesTopPosition;
	private int myCardBottomPosition;

	/** String resources */
	private final String exitText = getResources().getString(R.string.settings_message);
	/**
	 * These lookups run during field initialization, which comes after the superclass constructor
	 * and before initView sets them as the label texts.
	 */
	private final String transactionHistoryText = getResources().getString(R.string.help_trans_hist_message);
	private final String favoriteWareHousesText = getResources().getString(R.string.help_fav_warehouse_message);
	private final String myCardText = getResources().getString(R.string.help_my_card_message);

	/** When set, the favorite warehouses hint is hidden */
	private boolean isSmallScreen;

	public TextView getExit() {
		return exit;
	}
	
	/**
	 * Every constructor builds and wires the hint views through initView, so all label and pin
	 * fields are set before any layout pass.
	 */
	public CabinetActivityHelpLayout(Context context) {
		super(context, null);
		initView();

	}

	public CabinetActivityHelpLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CabinetActivityHelpLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initView();
	}

	/*
	 * Sets exit TTN view coordinates
	 */
	public void setExitTtnPinPoint(final Point exitTtnPinPoint) {
		// onLayout uses only this point's y for the exit label's start, so that guide line runs
		// horizontally from the label's right edge.
		this.exitTtnPinPoint = exitTtnPinPoint;
	}

	/*
	 * Sets transacton historyview coordinates
	 */
	public void setTransactionHistoryPinPoint(final Point transactionHistoryPinPoint) {
		// The label's start point takes this point's x and the label's top, so the line runs
		// vertically up to the label.
		this.transactionHistoryPinPoint = transactionHistoryPinPoint;
	}

	/*
	 * Sets favorite warehouses view coordinates
	 */
	public void setFavoriteWareHousesPinPoint(final Point favoriteWareHousesPinPoint) {
		// As for transaction history, the line joins this point's x to the label's top.
		this.favoriteWareHousesPinPoint = favoriteWareHousesPinPoint;
	}

	/*
	 * Sets my card view coordinates
	 */
	public void setMyCardPinPoint(final Point myCardPinPoint) {
		// Here the start point is this point's x at the label's bottom, so the line leaves the
		// card label from below.
		this.myCardPinPoint = myCardPinPoint;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// The superclass places the children first, so the getRight, getTop and getBottom reads
		// below return this pass's positions.
		super.onLayout(changed, left, top, right, bottom);

		// The start points are changed in place, so the listener, running after a later pass,
		// still reads the newest values.
		if (exitTtnPinPoint != null && transactionHistoryPinPoint != null && favoriteWareHousesPinPoint != null
				&& myCardPinPoint != null) {
			exitRightPosition = exit.getRight();
			transactionHistoryTopPosition = transactionHistory.getTop();
			favoriteWareHousesTopPosition = favoriteWareHouses.getTop();
			myCardBottomPosition = myCard.getBottom();

			// Example: a label right edge at 300 and a target at (80, 120) give a start point of
			// (300, 120), a horizontal line from the label to the target.
			exitTtnTextPoint.set(exitRightPosition, exitTtnPinPoint.y);
			transactionHistoryTextPoint.set(transactionHistoryPinPoint.x, transactionHistoryTopPosition);
			favoriteWareHousesTextPoint.set(favoriteWareHousesPinPoint.x, favoriteWareHousesTopPosition);
			myCardTextPoint.set(myCardPinPoint.x, myCardBottomPosition);
		}

		// The same listener instance is set again on every pass, so it stays attached only once.
		exitAnimation.setAnimationListener(exitAnimationListener);
		// Rebuilt each pass from the current right edges: with a right edge at 400 the label
		// starts 400 px right of its place and slides left into it. The favorite warehouses label
		// uses the negated edge, so it slides in from the left.
		myCardAnimation = new TranslateAnimation(myCard.getRight(), 0, 0, 0);
		favoriteWareHousesAnimation = new TranslateAnimation(-favoriteWareHouses.getRight(), 0, 0, 0);
		transactionAnimation = new TranslateAnimation(transactionHistory.getRight(), 0, 0, 0);

		exitAnimation.setDuration(500);
		myCardAnimation.setDuration(500);
		transactionAnimation.setDuration(500);
		favoriteWareHousesAnimation.setDuration(500);

		// Only on the first pass do all four start together with the same 500 ms duration, so they
		// end at about the same time as the exit animation.
		if (!isShowing) {
			exit.startAnimation(exitAnimation);
			transactionHistory.startAnimation(transactionAnimation);
			myCard.startAnimation(myCardAnimation);
			favoriteWareHouses.startAnimation(favoriteWareHousesAnimation);
			isShowing = true;
		}
	}

	/*
	 * Init View
	 */
	private void initView() {

		// Inflated without a parent; it becomes this layout's child only through the addView call
		// at the end.
		view = inflate(getContext(), R.layout.cabinet_activity_help_view, null);

		// Init exit TTN view
		exitPin = (GuideViewPoint) view.findViewById(R.id.cabinet_help_pin_exit);
		exit = (TextView) view.findViewById(R.id.cabinet_help_exit);
		// The cast requires the exit label's parent in the inflated layout to be a RelativeLayout.
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exit.getLayoutParams();
		// On tablets the exit label moves down by the toolbar padding plus the toolbar height.
		// requestLayout makes the new margin count on the next pass.
		if (NovaPoshtaApp.isTablet()) {
			params.topMargin = ResHelper.getDimensPx(R.dimen.tablet_toolbar_padding)
					+ ResHelper.getDimensPx(R.dimen.prefer_toolbar_height);
		}
		exit.requestLayout();

		// Init transaction history view
		this.transactionHistoryPin = (GuideViewPoint) view.findViewById(R.id.cabinet_help_pin_transaction_history);
		this.transactionHistory = (TextView) view.findViewById(R.id.cabinet_help_transaction_history);

		// Init favorite ware houses view
		this.favoriteWareHousesPin = (GuideViewPoint) view.findViewById(R.id.cabinet_help_pin_fav_warehouses);
		this.favoriteWareHouses = (TextView) view.findViewById(R.id.cabinet_help_fav_warehouses);

		// Init my card view
		this.myCardPin = (GuideViewPoint) view.findViewById(R.id.cabinet_help_pin_my_card);
		this.myCard = (TextView) view.findViewById(R.id.cabinet_help_my_card);

		// Set views text
		this.exit.setText(colorPrefix(exitText, exitText.length()));
		this.transactionHistory.setText(colorSentence(transactionHistoryText));
		this.favoriteWareHouses.setText(colorSentence(favoriteWareHousesText));
		this.myCard.setText(colorSentence(myCardText));

		addView(view);
	}

	/**
	 * @param isSmallScreen the isSmallScreen to set
	 */
	public void setIsSmallScreen(boolean isSmallScreen) {
		// Only the exit animation listener reads this flag, so it must be set before that
		// animation ends.
		this.isSmallScreen = isSmallScreen;
	}

	/**
	 * Animation listener
	 */
	final Animation.AnimationListener exitAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation pAnimation) {
		}

		@Override
		public void onAnimationRepeat(Animation pAnimation) {
		}

		@Override
		public void onAnimationEnd(Animation pAnimation) {
			// On small screens the favorite warehouses label and pin are hidden and their line is
			// not drawn. The other three lines are drawn from the start points stored in onLayout.
			if (isSmallScreen) {
				favoriteWareHouses.setVisibility(View.GONE); 
				favoriteWareHousesPin.setVisibility(View.GONE);
			}
			// Draw pin lines at the end of the animation
			exitPin.animatePoints(exitTtnTextPoint, exitTtnPinPoint, true);
			transactionHistoryPin.animatePoints(transactionHistoryTextPoint, transactionHistoryPinPoint, false);
			
			if (!isSmallScreen) {
				favoriteWareHousesPin.animatePoints(favoriteWareHousesTextPoint, favoriteWareHousesPinPoint, false);
			}
			
			myCardPin.animatePoints(myCardTextPoint, myCardPinPoint, false);
		}
	};
}
