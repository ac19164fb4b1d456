/*
 * Shows a timeline marker whose size and icon depend on a type. Type 0 is a square dot that uses
 * the current pointDrawable, and types 1 to 3 share one larger size and each have their own car
 * icon. The size is applied whenever layout params are set and also by setPointType. setPointColor
 * only swaps the stored drawable, which the view shows the next time type 0 is sized.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import ua.selnezo.R;
import unnamed.ResourceStrings;

public class TrackDeliveryPoint extends ImageView {

    private int pointType = 1;
    /**
     * Default dot, shown for type 0 until setPointColor replaces it.
     */
    private Drawable pointDrawable = ResourceStrings.getDrawable(R.drawable.grey_dot_circle);

    public TrackDeliveryPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applySize(ViewGroup.LayoutParams params, int type) {
        // Skips resource lookups in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        switch (type) {
            case 0:
                // Both sides read the same dimension, so the dot is square.
                params.width = (int) getResources().getDimension(2131166318);
                params.height = (int) getResources().getDimension(2131166318);
                setImageDrawable(pointDrawable);
                break;
            case 1:
                params.width = (int) getResources().getDimension(2131166313);
                params.height = (int) getResources().getDimension(2131166312);
                pointDrawable = ResourceStrings.getDrawable(R.drawable.ic_car);
                setImageDrawable(pointDrawable);
                break;
            case 2:
                params.width = (int) getResources().getDimension(2131166313);
                params.height = (int) getResources().getDimension(2131166312);
                pointDrawable = ResourceStrings.getDrawable(R.drawable.ic_car_crashed);
                setImageDrawable(pointDrawable);
                break;
            case 3:
                params.width = (int) getResources().getDimension(2131166313);
                params.height = (int) getResources().getDimension(2131166312);
                pointDrawable = ResourceStrings.getDrawable(R.drawable.ic_car_green);
                setImageDrawable(pointDrawable);
                break;
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The size is applied to the params before they reach super, so the new params already
        // carry it.
        applySize(params, pointType);
        setScaleType(ScaleType.FIT_CENTER);
        super.setLayoutParams(params);
    }

    public void setPointColor(int pointColor) {
        if (isInEditMode()) {
            return;
        }

        // Takes an index from 0 to 3, not a resource ID; any other value keeps the current
        // drawable.
        switch (pointColor) {
            case 0:
                pointDrawable = ResourceStrings.getDrawable(R.drawable.gray_dot);
                break;
            case 1:
                pointDrawable = ResourceStrings.getDrawable(R.drawable.blue_dot_circle);
                break;
            case 2:
                pointDrawable = ResourceStrings.getDrawable(R.drawable.orange_dot_circle);
                break;
            case 3:
                pointDrawable = ResourceStrings.getDrawable(R.drawable.grey_dot_circle);
                break;
        }
    }

    /**
     * Sets the type and the colour and applies the size at once (the legacy views call it).
     */
    public void setPointType(int type, int pointColor) {
        pointType = type;
        setPointColor(pointColor);
        // Writes the size into the current params object directly instead of passing it through
        // setLayoutParams.
        applySize(getLayoutParams(), type);
    }
}
