package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.stanko.tools.DeviceInfo;

/**
 * Arrow view
 */
public class NPArrowView extends View {
    /**
     * Length of each arrow arm. It is derived from the view height in onMeasure.
     */
    private float mLineWidth;
    private final RectF mBounds = new RectF();
    private final Path mPath = new Path();

  // Constructor ***********************************************************

    public NPArrowView(Context context) { this(context, null); }

    public NPArrowView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public NPArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);

        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG) {{
        setStyle(Paint.Style.STROKE);
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Paint.Join.ROUND);
        setStrokeWidth(DeviceInfo.dp2px(1f));
        // Black at alpha 30 of 255, giving a faint translucent line.
        setColor(Color.argb(30, 0, 0, 0));
    }};
    private final PointF mStartPoint = new PointF();
    private final PointF mEndLeftPoint = new PointF();
    private final PointF mEndRightPoint = new PointF();
    private float mFraction;

  // Update method *********************************************************

    /**
     * Update drawn progress
     * @param fraction value from 0 to 1
     */
    public void update(float fraction) {
        mFraction = fraction;
        // postInvalidate lets update be called from a thread other than the UI thread.
        postInvalidate();
    }

  // Calculate start point *************************************************

    /**
     * Update start point
     *
     * Start point is located at the horizontal center of the drawable area
     * and shifts vertically around the center depending on the fraction
     */
    private void updateStartPoint() {
        // The arm's vertical reach at 45° is lineWidth/√2, which is lineDiagonal/2. Offsetting the
        // apex by ±lineDiagonal/4 keeps the chevron vertically centred at both ends of the
        // animation. For height 100: lineWidth ≈ 53, diagonal 75, and the apex moves from 18.75
        // above centre to 18.75 below it.
        float lineDiagonal = (float)(mLineWidth * Math.sqrt(2));
        mStartPoint.set( mBounds.centerX(),
            mBounds.centerY() + lineDiagonal * 0.5f * (mFraction - 0.5f));
    }

  // Calculate end point ***************************************************

    /**
     * Polar coordinates: degrees
     * 180° = left · 270° = top · 0° right · 90° = bottom
     * |270°     ⌃
     * |90°      |
     * |180°<----o----> 0°
     *
     * @param point to update
     * @param degree of the point
     * @see #onDraw(Canvas)
     */
    private void updateEndPoint(PointF point, float degree) {
        // Screen y grows downward, so a positive sine moves the point down. That is why 90° is the
        // bottom.
        point.set(
            // x = offsetX + radius * cos(angle)
            (float) (mLineWidth * Math.cos(degree / 180f * Math.PI)) + mStartPoint.x,
            // y = offsetY + radius * sin(angle)
            (float) (mLineWidth * Math.sin(degree / 180f * Math.PI)) + mStartPoint.y
        );
    }

  // Resize ****************************************************************

    @Override protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        mBounds.set( 0,  0, MeasureSpec.getSize(wSpec), MeasureSpec.getSize(hSpec));
        // The arms fit the height with a margin. For height 100, lineWidth = 100 / 1.414 × 0.75 ≈
        // 53.
        mLineWidth = (float)(mBounds.height() / Math.sqrt(2)) * 0.75f;
    }

  // Drawing ***************************************************************

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateStartPoint();
        /*
         * Left arrow line moves from 135° to 225°
         * as the fraction goes from 0 to 1
         */
        float leftDegree = 135f + mFraction * 90f;
        updateEndPoint(mEndLeftPoint, leftDegree);
        /*
         * Right arrow line moves from 45° to -45°
         * as the fraction goes from 0 to 1
         */
        float rightDegree = 45f - mFraction * 90f;
        updateEndPoint(mEndRightPoint, rightDegree);
        // The path is rebuilt from scratch on every frame, so old arms don't accumulate.
        mPath.reset();
        mPath.moveTo(mEndLeftPoint.x, mEndLeftPoint.y);
        mPath.lineTo(mStartPoint.x, mStartPoint.y);
        mPath.lineTo(mEndRightPoint.x, mEndRightPoint.y);
        canvas.drawPath(mPath, mPaint);
    }
}
