/*
 * Draws a horizontal scan line over an ImageView's content and sweeps it down and back up. The
 * line is a wide, blurred, half-transparent stroke under a thin sharp stroke, both at the vertical
 * position offset. A TranslateAnimation subclass leaves its Transformation untouched and instead
 * turns animation progress into offset and redraws. Call setScanAnimationListener before
 * playScanAnimation, because it builds the animation that playScanAnimation starts.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class NPScanCardView extends ImageView {

    public final float                boundOffset;
    /**
     * Field initializers run after the ImageView constructor, so getResources() already works
     * inside these blocks.
     */
    private final Paint               scanLinePaint     = new Paint(Paint.ANTI_ALIAS_FLAG){
        {
            setDither(true);
            setColor(getResources().getColor(2131624075));
            setStyle(Style.STROKE);
            setStrokeCap(Cap.ROUND);
            setStrokeJoin(Join.ROUND);
        }
    };
    private final Paint               scanLineBlurPaint = new Paint(Paint.ANTI_ALIAS_FLAG){
        {
            setDither(true);
            setColor(getResources().getColor(2131624075));
            setStyle(Style.STROKE);
            setStrokeCap(Cap.ROUND);
            setStrokeJoin(Join.ROUND);
            setAlpha(130);
        }
    };

    public                            float offset;

    private int                       width;
    private int                       height;

    private ScanAnimation             scanAnimation;

    public NPScanCardView(Context context) {

        this(context, null);
    }

    public NPScanCardView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public NPScanCardView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        setWillNotDraw(false);

        final int width = getResources().getInteger(2131361792);
        // The halo is 1.5 times the line width and also sets the margin past each edge. With a
        // width of 4, boundOffset is 6 and the line starts at y = -6, above the top edge.
        boundOffset = width*1.5f;
        offset = -boundOffset;

        scanLinePaint.setStrokeWidth(width);
        scanLineBlurPaint.setStrokeWidth(boundOffset);

        scanLineBlurPaint.setMaskFilter(new BlurMaskFilter(boundOffset, BlurMaskFilter.Blur.INNER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The blurred stroke is drawn first so the sharp line sits on top of it.
        canvas.drawLine(0, offset, width, offset, scanLineBlurPaint);
        canvas.drawLine(0, offset, width, offset, scanLinePaint);
    }

    public void setScanAnimationListener(Animation.AnimationListener animationListener) {

        // height is read here, so calling this before the view is sized passes 0 as the end delta.
        scanAnimation = new ScanAnimation(
                0,
                0,
                -boundOffset,
                height + boundOffset
        );
        scanAnimation.setDuration(150);
        // REVERSE with one repeat plays the 150 ms sweep down and then back up, 300 ms in all.
        scanAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        scanAnimation.setRepeatCount(1);

        scanAnimation.setAnimationListener(animationListener);
    }

    public void playScanAnimation() {

        startAnimation(scanAnimation);
    }

    private class ScanAnimation extends TranslateAnimation {

        public ScanAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {

            super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // The position runs linearly from -boundOffset at time 0 to height at time 1. With
            // height 200 and boundOffset 6, time 0.5 gives -6 + 206 × 0.5 = 97.
            offset = -boundOffset + (height + boundOffset) * interpolatedTime;
            postInvalidate();
        }
    }
}
