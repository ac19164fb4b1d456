/*
 * Draws a glowing horizontal line over an image and sweeps it across the view as a scan effect.
 * setScanAnimationListener builds the sweep and startScan plays it. The animation's transformation
 * only updates scanY and requests a redraw, so onDraw paints the line at the new position on each
 * frame.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import ua.selnezo.R;

public class NPScanCardView extends ImageView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setColor(getResources().getColor(R.color.green));
        setStyle(Style.STROKE);
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Paint.Join.ROUND);
    }};

    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setColor(getResources().getColor(R.color.green));
        setStyle(Style.STROKE);
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Paint.Join.ROUND);
        setAlpha(130);
    }};

    private ScanAnimation scanAnimation;
    private int viewWidth;
    private int viewHeight;
    public float scanY;
    public final float glowRadius;

    // /////////////////////////////////////////////////////////////////////////
    // constructor
    // /////////////////////////////////////////////////////////////////////////

    public NPScanCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPScanCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Needed so that onDraw is called.
        setWillNotDraw(false);

        final float strokeWidth = getResources().getInteger(R.integer.stroke_width);
        // For example, stroke width 4 gives glow radius 6, so scanY starts at -6 and the line sits
        // just above the view until the scan begins.
        glowRadius = strokeWidth * 1.5f;
        scanY = -glowRadius;

        strokePaint.setStrokeWidth(strokeWidth);
        glowPaint.setStrokeWidth(glowRadius);

        // The inner blur softens the wider, translucent line that is drawn beneath the solid
        // stroke.
        glowPaint.setMaskFilter(new BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.INNER));
    }

    public void startScan() {
        // Requires setScanAnimationListener to have been called first; otherwise scanAnimation is
        // null.
        startAnimation(scanAnimation);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The glow is drawn first so the solid stroke lands on top. The line runs from x 0 to
        // viewHeight, which onSizeChanged fills with the width.
        canvas.drawLine(0, scanY, viewHeight, scanY, glowPaint);
        canvas.drawLine(0, scanY, viewHeight, scanY, strokePaint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewHeight receives the width w and viewWidth the height h, and onDraw and the sweep
        // both read them that way.
        viewHeight = w;
        viewWidth = h;
    }

    public void setScanAnimationListener(final Animation.AnimationListener listener) {
        scanAnimation = new ScanAnimation(0, 0, -glowRadius, viewWidth + glowRadius);
        // Takes 150 ms down and, with one reverse repeat, 150 ms back up.
        scanAnimation.setDuration(150);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(1);
        scanAnimation.setAnimationListener(listener);
    }

    private class ScanAnimation extends TranslateAnimation {

        public ScanAnimation(final float fromXDelta, final float toXDelta, final float fromYDelta, final float toYDelta) {
            super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            // Time 0 gives -glowRadius and time 1 gives viewWidth, the bottom edge. Because super
            // is not called, the image itself is never translated.
            scanY = -glowRadius + interpolatedTime * (viewWidth + glowRadius);
            postInvalidate();
        }
    }
}
