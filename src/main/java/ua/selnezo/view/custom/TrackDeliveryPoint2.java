/*
 * Shows a timeline marker image whose drawable and colour come from a type and a colour resource
 * ID. Types 1 to 3 pick a fixed drawable and colour and ignore the colour argument. Any other type
 * maps the colour ID to an icon through resolveColorIcon. The resolved colour is kept in
 * currentColor for getCurrentColor. After each measure pass, type 0 gets a fixed square size and
 * every other type gets wrap-content params.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import ua.selnezo.R;

public class TrackDeliveryPoint2 extends AppCompatImageView {

    private int pointType;
    private int pointColor;
    private int currentColor;
    /**
     * Pixel size read once in the constructor and used for both sides of the type 0 dot.
     */
    private final int dotSize;
    private int defaultType = 1;
    private final int imageRes1 = R.drawable.grey_dot_circle;
    private final int imageRes2 = R.drawable.blue_dot_circle;
    private final int imageRes3 = R.drawable.orange_dot_circle;
    private final int colorRes1 = R.drawable.gray_dot;
    private final int colorRes2 = R.drawable.blue_dot;
    private final int colorRes3 = R.drawable.blue_dot_past;
    private final int colorRes4 = R.drawable.orange_dot;

    public TrackDeliveryPoint2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDeliveryPoint2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dotSize = getResources().getDimensionPixelSize(R.dimen.point_dot_size);
        // Starts as type 1, so the gray_dot argument has no effect on the first image.
        setType(1, R.drawable.gray_dot);
    }

    private void updateLayout(int type) {
        if (type == 0) {
            setDotSize();
        } else {
            setWrapParams();
        }
    }

    private void setWrapParams() {
        ViewGroup.LayoutParams current = getLayoutParams();
        // Returning early avoids setLayoutParams, which would request another layout each time
        // onMeasure runs.
        if (current != null && current.width == ViewGroup.LayoutParams.WRAP_CONTENT
                && current.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return;
        }
        // Always builds LinearLayout params, whatever the parent's own params type is.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
    }

    private void setDotSize() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Changes the existing params in place without requesting layout, so the size takes effect
        // on a later pass.
        layoutParams.width = layoutParams.height = dotSize;
    }

    public int resolveColorIcon(int pointColor) {
        int resId;
        switch (pointColor) {
            // Three specific colour IDs map to circle icons; every other ID falls back to the gray
            // dot.
            case 2131099878:
                resId = imageRes1;

                break;
            case 2131100999:
                resId = imageRes2;

                break;
            case 2131101001:
                resId = imageRes3;

                break;
            default:
                resId = colorRes1;
        }

        currentColor = getResources().getColor(pointColor);

        // Forces the square dot size whatever the point type is.
        setDotSize();

        return resId;
    }

    public void setType(int type, int pointColor) {
        pointType = type;
        this.pointColor = pointColor;

        int resId;

        switch (type) {
            case 1:
                currentColor = getResources().getColor(2131099878);
                resId = colorRes4;

                break;
            case 2:
                currentColor = getResources().getColor(2131101001);
                resId = colorRes3;

                break;
            case 3:
                currentColor = getResources().getColor(2131100999);
                resId = colorRes2;

                break;
            // Types 1 to 3 skip this branch, so pointColor only matters for other types.
            default:
                resId = resolveColorIcon(pointColor);
        }

        setImageResource(resId);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        requestLayout();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super has measured, so any change to the params applies on the next measure
        // pass.
        updateLayout(pointType);
    }

}
