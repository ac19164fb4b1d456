/*
 * View that erases a rounded rectangle from what has already been drawn into its own canvas.
 * setClearRect stores the rectangle and invalidates. onDraw then draws it with a CLEAR
 * transfer-mode paint, so the covered pixels are zeroed rather than painted.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Clears a rounded rectangle using {@link PorterDuff.Mode#CLEAR}.
 */

public class RectangleClearView extends View {
    private final Paint clearPaint = new Paint();

    /**
     * Rectangle to clear inside.
     */
    private RectF clearRect;

    /**
     * Rectangle corner arc radius
     */
    private int cornerRadius;

    public RectangleClearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RectangleClearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // One radius serves both corner axes, truncated to whole pixels.
        cornerRadius = (int) context.getResources().getDimension(2131166183);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a rectangle is set, the view draws only what the superclass draws.
        if (clearRect == null) {
            return;
        }
        canvas.drawRoundRect(clearRect, cornerRadius, cornerRadius, clearPaint);
    }

    /**
     * @param clearRect - RectF to clear inside
     */
    public void setClearRect(RectF clearRect) {
        // The RectF is kept by reference, so later changes to it show up on the next redraw
        // without calling this method again.
        this.clearRect = clearRect;
        invalidate();
    }
}
