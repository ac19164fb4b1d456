/*
 * Draws one row of a delivery timeline: a top line, a bottom line and a TrackDeliveryPoint2
 * marker, inflated from one layout. The XML attributes choose the line type and the point type.
 * setColors passes the type and colour to the marker and then reapplies the stored line type
 * through setType. The colour arguments are colour resource IDs, resolved only inside setType.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.selnezo.R;

public class TrackDeliveryItem extends FrameLayout {

    private int lineType = 1;
    private int pointType = 0;
    private int pointColor = 0;
    private int activeColor = 0;
    private int inactiveColor = 0;
    private TrackDeliveryPoint2 point;
    private View bottomLine;
    private View topLine;

    public TrackDeliveryItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDeliveryItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must exist before applyAttributes, because setColors reaches the marker and
        // both lines.
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_track_delivery, this);

        topLine = findViewById(R.id.topLine);
        bottomLine = findViewById(R.id.bottomLine);
        point = (TrackDeliveryPoint2) findViewById(R.id.point);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TrackDeliveryItem);

        // The line type defaults to 1 (both lines) and the point type to 0.
        lineType = typedArray.getInt(R.styleable.TrackDeliveryItem_lineType, 1);
        pointType = typedArray.getInt(R.styleable.TrackDeliveryItem_deliveryPointType, 0);
        // The point, active and inactive colours are all fixed to tc_gray here, whatever the XML
        // says.
        pointColor = R.color.tc_gray;
        setColors(pointType, pointColor, R.color.tc_gray, R.color.tc_gray);

        // Returns the TypedArray to the pool; its values were copied out above.
        typedArray.recycle();
        requestLayout();
    }

    /**
     * The lines are redrawn with the stored lineType, not with the pointType passed in.
     */
    public void setColors(int pointType, int pointColor, int activeColor, int inactiveColor) {
        this.pointType = pointType;
        this.pointColor = pointColor;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        point.setType(pointType, pointColor);
        setType(lineType);
    }

    /**
     * Fades the marker and both lines together.
     */
    public void setItemAlpha(float alpha) {
        point.setAlpha(alpha);
        setLinesAlpha(alpha);
    }

    public void setLinesAlpha(float alpha) {
        topLine.setAlpha(alpha);
        bottomLine.setAlpha(alpha);
    }

    public void setType(int type) {
        // The stored IDs are always set by the time this runs, because the constructor calls
        // setColors.
        int active = getResources().getColor(activeColor);
        @SuppressWarnings("unused")
        int point = getResources().getColor(pointColor);
        int inactive = getResources().getColor(inactiveColor);

        // A type outside 0 to 2 leaves both lines exactly as they were.
        switch (type) {
            case 0:
                // only the lower line, in the inactive color
                bottomLine.setVisibility(VISIBLE);
                bottomLine.setBackgroundColor(inactive);
                topLine.setVisibility(INVISIBLE);

                break;
            case 1:
                // both lines
                bottomLine.setVisibility(VISIBLE);
                topLine.setVisibility(VISIBLE);

                bottomLine.setBackgroundColor(inactive);
                topLine.setBackgroundColor(active);

                break;
            case 2:
                // only the upper line, in the active color
                topLine.setBackgroundColor(active);
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(INVISIBLE);

                break;
        }
    }
}
