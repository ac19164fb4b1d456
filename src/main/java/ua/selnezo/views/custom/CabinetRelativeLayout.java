/*
 * Measures the cabinet screen at a fixed height, the card height dimension, instead of the height
 * it is offered, and resizes known children before each measure. The content view gets the offered
 * height minus the toolbar height, and the guide view and card placeholder get the full offered
 * height. The dummy view gets the bottom offset, and the discount card is pulled up by that offset
 * through a negative top margin. When a content view exists, that offset also includes the
 * preferred toolbar height.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;

/**
 * Custom RelativeLayout to resize cabinet activity.
 */
public class CabinetRelativeLayout extends RelativeLayout {

	public CabinetRelativeLayout(Context context) {
		this(context, null);
	}

	public CabinetRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CabinetRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Public fields recomputed on every measure pass; measuredHeight always equals the card height
	 * dimension.
	 */
	public float measuredHeight, originalHeight, originalWidth, bottomOffset, cardHeight, heightWithOffset, invisibleHeight;

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Sizes come from the incoming specs whatever their modes. For example, an offered height
		// of 1920 px with a 112 px toolbar gives the content view 1808 px.
		originalWidth = MeasureSpec.getSize(widthMeasureSpec);
		originalHeight = MeasureSpec.getSize(heightMeasureSpec);

		bottomOffset = (int) ResHelper.getDimension(R.dimen.cabinet_card_bottom_offset);
		cardHeight = (int) ResHelper.getDimension(R.dimen.cabinet_card_height);
		heightWithOffset = originalHeight - bottomOffset;
		measuredHeight = cardHeight;
		invisibleHeight = measuredHeight - originalHeight;

		final View contentView = findViewById(R.id.content_view);
		if (contentView != null) {
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			params.height = (int) (originalHeight - (int) getResources().getDimension(R.dimen.toolbar_height));
			bottomOffset = (int) ResHelper.getDimension(R.dimen.cabinet_card_bottom_offset) + ResHelper.getDimension(R.dimen.prefer_toolbar_height);
			contentView.setLayoutParams(params);
		}

		final View guideView = findViewById(R.id.guide_view);
		if (guideView != null) {
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
			params.height = (int) originalHeight;
			guideView.setLayoutParams(params);
		}

		final View fake = findViewById(R.id.dummy_cabinet_activity_view);
		if (fake != null) {
			final ViewGroup.LayoutParams params = fake.getLayoutParams();
			params.height = (int) bottomOffset;
			fake.requestLayout();
		}

		// Unlike the three views above, the placeholder and the discount card are looked up with
		// no null check, so both must be present among the children.
		final RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) findViewById(R.id.discout_card_placeholder_view).getLayoutParams();
		placeholderParams.height = (int) originalHeight;
		findViewById(R.id.discout_card_placeholder_view).setLayoutParams(placeholderParams);

		final RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) findViewById(R.id.cabinet_discount_card).getLayoutParams();
		// Example: a bottom offset of 80 px becomes a top margin of -80, moving the card up by 80
		// px.
		cardParams.topMargin = (int) -bottomOffset;
		findViewById(R.id.cabinet_discount_card).setLayoutParams(cardParams);

		setMeasuredDimension(widthMeasureSpec, (int) measuredHeight);
		super.onMeasure(widthMeasureSpec, (int) measuredHeight);
	}
}
