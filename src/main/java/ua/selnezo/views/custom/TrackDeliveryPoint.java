/*
 * An ImageView that draws a point marker whose size and image depend on a point type and, for type
 * 0, on a colour. The type is kept in actualPointType, which starts at 1, and is applied again
 * whenever layout params are assigned. This keeps the size in step with the type. No sizing or
 * image changes happen in the layout editor preview.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.stanko.tools.ResHelper;

public class TrackDeliveryPoint extends ImageView {
    private int actualPointType=1;
    private Drawable myDrawable=ResHelper.getDrawable(2130837811);

    public TrackDeliveryPoint(Context context) {
        super(context);
    }

    public TrackDeliveryPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackDeliveryPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are resized in place before the superclass stores them.
        setMode(params,actualPointType);
        this.setScaleType(ScaleType.FIT_CENTER);
        super.setLayoutParams(params);

    }

    /**
     * Types 1 to 3 replace myDrawable with an image of their own and size it from two dimensions.
     * Type 0 uses a single dimension for both sides and shows whatever myDrawable currently holds.
     * Other types change nothing.
     */
    private void setMode(ViewGroup.LayoutParams params,int pointType){

        if (!this.isInEditMode()) {
            switch (pointType) {
                case 0:
                    params.width = (int) this.getResources().getDimension(2131296320);
                    params.height = (int) this.getResources().getDimension(2131296320);
                    this.setImageDrawable(myDrawable);
                    break;

                case 1:
                    params.width = (int) this.getResources().getDimension(2131296319);
                    params.height = (int) this.getResources().getDimension(2131296318);
                    myDrawable = ResHelper.getDrawable(2130837673);
                    this.setImageDrawable(myDrawable);
                    break;

                case 2:
                    params.width = (int) this.getResources().getDimension(2131296319);
                    params.height = (int) this.getResources().getDimension(2131296318);
                    myDrawable = ResHelper.getDrawable(2130837674);
                    this.setImageDrawable(myDrawable);
                    break;
                case 3:
                    params.width = (int) this.getResources().getDimension(2131296319);
                    params.height = (int) this.getResources().getDimension(2131296318);
                    myDrawable = ResHelper.getDrawable(2130837675);
                    this.setImageDrawable(myDrawable);
                    break;
            }
        }
    }

    /**
     * The colour is applied before the type. So setPointType(0, 2) shows the colour-2 image, while
     * setPointType(1, 2) overwrites it with type 1's image. The current params object is changed
     * in place.
     */
    public void setPointType(int pointType, int color) {
        actualPointType=pointType;
        setPointColor(color);
        setMode(this.getLayoutParams(),pointType);
    }
    /**
     * Only updates myDrawable, which becomes visible at type 0's next setMode; colours outside 0
     * to 3 keep the previous image.
     */
    public void setPointColor(int color){
        if (!this.isInEditMode()) {
            switch (color) {
                case 0:
                    myDrawable = ResHelper.getDrawable(2130837812);
                    break;
                case 1:
                    myDrawable = ResHelper.getDrawable(2130837810);
                    break;
                case 2:
                    myDrawable = ResHelper.getDrawable(2130837813);
                    break;
                case 3:
                    myDrawable = ResHelper.getDrawable(2130837811);
                    break;
            }
        }
    }
}
