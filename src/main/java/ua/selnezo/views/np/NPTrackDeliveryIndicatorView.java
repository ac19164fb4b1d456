/*
 * Draws a horizontal indicator: a filled circle at each end of the view, vertically centred,
 * joined by a thin bar that stops a margin short of each circle. onSizeChanged stores the size
 * that onDraw reads, and setColor recolours the single paint shared by all three shapes.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;

public class NPTrackDeliveryIndicatorView extends View {

    private final float mCircleDiameter = ResHelper.getDimension(R.dimen.np_track_delivery_indicator_size);
    private final float mLineMargin = ResHelper.getDimension(R.dimen.np_track_delivery_indicator_line_margin);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG) {
        {
            setStyle(Style.FILL);
            setColor(ResHelper.getColor(R.color.np_gray));
        }
    };

    private int mHeight;

    private int mWidth;

    public NPTrackDeliveryIndicatorView(Context context) {
        super(context);
    }

    public NPTrackDeliveryIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NPTrackDeliveryIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(final int color) {
        mPaint.setColor(color);
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both stay 0 until the first size change, so onDraw relies on layout having run.
        mHeight = h;
        mWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float halfOfHeight = mHeight / 2F;
        // The bar is 2 px tall; with width 200, diameter 10 and margin 4 it runs from x=14 to
        // x=186.
        canvas.drawRect(mCircleDiameter + mLineMargin, halfOfHeight - 1, mWidth - mCircleDiameter - mLineMargin, halfOfHeight + 1, mPaint);

        final float halfOfCircleDiameter = mCircleDiameter / 2F;
        canvas.drawCircle(halfOfCircleDiameter, halfOfHeight, halfOfCircleDiameter, mPaint);
        // Centring at mWidth minus the radius keeps this circle flush with the right edge.
        canvas.drawCircle(mWidth - halfOfCircleDiameter, halfOfHeight, halfOfCircleDiameter, mPaint);
    }
}
