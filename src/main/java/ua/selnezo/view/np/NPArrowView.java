/*
 * Chevron that turns as progress goes from 0 to 1: two strokes meet at a centre point, and
 * setProgress rotates both arms and slides the centre before redrawing. onMeasure sets the bounds
 * and a radius taken from the height. onDraw recomputes the centre and both end points from these
 * on every frame. At 0 the tip points up, at 0.5 the arms lie flat, and at 1 the tip points down.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.VersionUtils;

public class NPArrowView extends View {

    private final RectF bounds = new RectF();
    private final Path arrowPath = new Path();
    /**
     * Thin stroke one density-independent pixel wide, black at alpha 30 of 255.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG) {
        {
            setStyle(Style.STROKE);
            setStrokeCap(Cap.ROUND);
            setStrokeJoin(Join.ROUND);
            setStrokeWidth(VersionUtils.dpToPx(1f));
            setColor(Color.argb(30, 0, 0, 0));
        }
    };

    private final PointF centerPoint = new PointF();
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();

    private float progress = 0;
    private float radius;

    public NPArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * The angle is in degrees and is converted to radians; y grows downward on screen, so 45
     * degrees lies below and to the right of the centre.
     */
    private void placePoint(PointF point, float angle) {
        point.set((float) (radius * Math.cos(angle / 180 * Math.PI)) + centerPoint.x, (float) (radius * Math.sin(angle / 180 * Math.PI)) + centerPoint.y);
    }

    /**
     * Shifts the centre up or down: with height 40 the radius is about 21.21 and radius times root
     * 2 is 30. So the centre sits 7.5 above the middle at progress 0 and 7.5 below it at 1.
     */
    private void updateCenter() {
        final float miltiplier = (float) (radius * Math.sqrt(2));
        centerPoint.set(bounds.centerX(), bounds.centerY() + miltiplier * 0.5f * (progress - 0.5f));
    }

    /**
     * No clamping is done, so values outside 0 to 1 keep rotating the arms. postInvalidate lets
     * this be called off the UI thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateCenter();

        // With height 40 and progress 0, start lands at 135 degrees, 15 left of and 15 below the
        // centre; end lands at 45 degrees, 15 right of and 15 below it.
        placePoint(startPoint, 45f + 90f + progress * 90f);
        placePoint(endPoint, 45f - progress * 90f);

        arrowPath.reset();
        arrowPath.moveTo(startPoint.x, startPoint.y);
        arrowPath.lineTo(centerPoint.x, centerPoint.y);
        arrowPath.lineTo(endPoint.x, endPoint.y);

        canvas.drawPath(arrowPath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Depends only on the height, so the arms keep the same length whatever the width.
        radius = (float) (bounds.height() / Math.sqrt(2)) * 0.75f;
    }

}
