/*
 * Draws a four-stage parcel delivery track: four points joined by six line views, plus a status
 * text. setMode folds a status code into a stage, then sets each point's type and each line's
 * color for that stage. In the primary widget the passed stages use point color 2 and red lines;
 * otherwise they use color 0 and orange lines. initView inflates the views once and shows the
 * default stage. In the layout editor both methods return early.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.view.custom.TrackDeliveryPoint;

/**
 * Delivery status indicator.
 */
public class DeliveryStatusIndicator extends FrameLayout {
	/**
	 * Resolved once when the class is first loaded and shared by all instances.
	 */
	private static final int greyColor = ResHelper.getColor(R.color.grey);
	private static final int redColor = ResHelper.getColor(R.color.red);
	private static final int orangeColor = ResHelper.getColor(R.color.orange);
	private static final int greenColor = ResHelper.getColor(R.color.green);
	/**
	 * Every case colors these in three pairs, which act as the segments between points: firstLine
	 * with shiftedSecondLine, secondLine with shiftedThirdLine, and thirdLine with
	 * shiftedFourLine.
	 */
	private View firstLine, secondLine, thirdLine, shiftedSecondLine, shiftedThirdLine, shiftedFourLine;
	private TrackDeliveryPoint firstPoint, secondPoint, thirdPoint, fourPoint;
	private TextView parcelStatus;


	public DeliveryStatusIndicator(Context context) {
		super(context);
		initView();
	}

	public DeliveryStatusIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

	}

	public DeliveryStatusIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Initialize view.
	 */
	private void initView() {
		// In the layout editor the fields stay null; setMode returns early there too, so they are
		// never touched.
		if (isInEditMode()) {
			return;
		}
		
		View view = inflate(getContext(), R.layout.delivery_status_indicator, null);
		addView(view);
		// Lines
		firstLine = view.findViewById(R.id.div_1);
		secondLine = view.findViewById(R.id.div_2_0);
		thirdLine = view.findViewById(R.id.div_3_0);
		shiftedSecondLine = view.findViewById(R.id.div_2_1);
		shiftedThirdLine = view.findViewById(R.id.div_3_1);
		shiftedFourLine = view.findViewById(R.id.div_4);

		// Points
		firstPoint = (TrackDeliveryPoint) view.findViewById(R.id.number_one);
		secondPoint = (TrackDeliveryPoint) view.findViewById(R.id.number_two);
		thirdPoint = (TrackDeliveryPoint) view.findViewById(R.id.number_three);
		fourPoint = (TrackDeliveryPoint) view.findViewById(R.id.number_four);

		parcelStatus = (TextView) view.findViewById(R.id.parcel_delivery_status);

		// Code 0 folds to stage 4. A new indicator therefore shows the first point with type 1,
		// all other points and lines grey, and an empty status text.
		setMode(0, "", false);
	}

	/**
	 * @param pStatusCode - status code
	 * @param pPrimaryStatus - status text
	 * @param pIsPrimaryWidget - when true, the passed stages are drawn in red
	 */
	public void setMode(int pStatusCode, String pPrimaryStatus, boolean pIsPrimaryWidget) {
		if (isInEditMode()) {
			return;
		}
		int pointColor, lineColor, carType;
		// carType becomes the type of the current stage's point.
		if (pIsPrimaryWidget) {
			pointColor = 2;
			lineColor = redColor;
			carType = 2;
		} else {
			pointColor = 0;
			lineColor = orangeColor;
			carType = 1;
		}

		// Collapse status codes into the stages shown by the indicator; -1 and -404 have their own cases
		if (pStatusCode <= 4 && pStatusCode != -1 && pStatusCode != -404) {
			pStatusCode = 4;
		} else if ((pStatusCode > 5 && pStatusCode < 9) || pStatusCode == 101) {
			pStatusCode = 7;
		} else if (pStatusCode >= 9 && pStatusCode <= 107 && pStatusCode != 105) {
			pStatusCode = 9;
		}

		switch (pStatusCode) {
		// -1 and -404 keep every line grey and differ only in the types and colors of the first
		// two points.
		case -1:
			firstPoint.setPointType(2, 2);
			secondPoint.setPointType(0, 3);
			thirdPoint.setPointType(0, 3);
			fourPoint.setPointType(0, 3);
			firstLine.setBackgroundColor(greyColor);
			shiftedSecondLine.setBackgroundColor(greyColor);
			secondLine.setBackgroundColor(greyColor);
			shiftedThirdLine.setBackgroundColor(greyColor);
			thirdLine.setBackgroundColor(greyColor);
			shiftedFourLine.setBackgroundColor(greyColor);
			parcelStatus.setText(pPrimaryStatus);
			break;
			
		case -404:
			firstPoint.setPointType(0, 3);
			secondPoint.setPointType(1, 3);
			thirdPoint.setPointType(0, 3);
			fourPoint.setPointType(0, 3);
			firstLine.setBackgroundColor(greyColor);
			shiftedSecondLine.setBackgroundColor(greyColor);
			secondLine.setBackgroundColor(greyColor);
			shiftedThirdLine.setBackgroundColor(greyColor);
			thirdLine.setBackgroundColor(greyColor);
			shiftedFourLine.setBackgroundColor(greyColor);
			parcelStatus.setText(pPrimaryStatus);
			break;

		// Here the primary flag changes only the type of the first point, through carType.
		case 4:
			firstPoint.setPointType(carType, 3);
			secondPoint.setPointType(0, 3);
			thirdPoint.setPointType(0, 3);
			fourPoint.setPointType(0, 3);
			firstLine.setBackgroundColor(greyColor);
			shiftedSecondLine.setBackgroundColor(greyColor);
			secondLine.setBackgroundColor(greyColor);
			shiftedThirdLine.setBackgroundColor(greyColor);
			thirdLine.setBackgroundColor(greyColor);
			shiftedFourLine.setBackgroundColor(greyColor);
			parcelStatus.setText(pPrimaryStatus);
			break;

		// Stage 5 fills the first segment and stage 7 the first two, each in the mode's colors,
		// with carType on the next point.
		case 5:
			firstPoint.setPointType(0, pointColor);
			secondPoint.setPointType(carType, pointColor);
			thirdPoint.setPointType(0, 3);
			fourPoint.setPointType(0, 3);
			firstLine.setBackgroundColor(lineColor);
			shiftedSecondLine.setBackgroundColor(lineColor);
			secondLine.setBackgroundColor(greyColor);
			shiftedThirdLine.setBackgroundColor(greyColor);
			thirdLine.setBackgroundColor(greyColor);
			shiftedFourLine.setBackgroundColor(greyColor);
			parcelStatus.setText(pPrimaryStatus);
			break;

		case 7:
			firstPoint.setPointType(0, pointColor);
			secondPoint.setPointType(0, pointColor);
			thirdPoint.setPointType(carType, pointColor);
			fourPoint.setPointType(0, 3);
			firstLine.setBackgroundColor(lineColor);
			shiftedSecondLine.setBackgroundColor(lineColor);
			secondLine.setBackgroundColor(lineColor);
			shiftedThirdLine.setBackgroundColor(lineColor);
			thirdLine.setBackgroundColor(greyColor);
			shiftedFourLine.setBackgroundColor(greyColor);
			parcelStatus.setText(pPrimaryStatus);
			break;

		// Stage 9 and code 105 ignore the primary flag. 9 fills every segment green with point
		// color 1; 105 fills them red with color 2, and only the fourth point's type differs (3
		// versus 2).
		case 9:
			firstPoint.setPointType(0, 1);
			secondPoint.setPointType(0, 1);
			thirdPoint.setPointType(0, 1);
			fourPoint.setPointType(3, 1);
			firstLine.setBackgroundColor(greenColor);
			shiftedSecondLine.setBackgroundColor(greenColor);
			secondLine.setBackgroundColor(greenColor);
			shiftedThirdLine.setBackgroundColor(greenColor);
			thirdLine.setBackgroundColor(greenColor);
			shiftedFourLine.setBackgroundColor(greenColor);
			parcelStatus.setText(pPrimaryStatus);
			break;

		case 105:
			firstPoint.setPointType(0, 2);
			secondPoint.setPointType(0, 2);
			thirdPoint.setPointType(0, 2);
			fourPoint.setPointType(2, 2);
			firstLine.setBackgroundColor(redColor);
			shiftedSecondLine.setBackgroundColor(redColor);
			secondLine.setBackgroundColor(redColor);
			shiftedThirdLine.setBackgroundColor(redColor);
			thirdLine.setBackgroundColor(redColor);
			shiftedFourLine.setBackgroundColor(redColor);
			parcelStatus.setText(pPrimaryStatus);
			break;

		// All the other statuses
		default:
			firstPoint.setPointType(0, 0);
			secondPoint.setPointType(0, 0);
			thirdPoint.setPointType(1, 0);
			fourPoint.setPointType(0, 3);
			firstLine.setBackgroundColor(orangeColor);
			shiftedSecondLine.setBackgroundColor(orangeColor);
			secondLine.setBackgroundColor(orangeColor);
			shiftedThirdLine.setBackgroundColor(orangeColor);
			thirdLine.setBackgroundColor(greyColor);
			shiftedFourLine.setBackgroundColor(greyColor);
			parcelStatus.setText(pPrimaryStatus);
			break;
		}
	}
}
