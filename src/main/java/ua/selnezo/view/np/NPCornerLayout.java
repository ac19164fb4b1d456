/*
 * Linear layout that masks its children to a rectangle with a separate radius per corner, and can
 * optionally measure itself square. Radii come from XML attributes or the setters and are turned
 * into a path in onSizeChanged, using the size cached by onMeasure. dispatchDraw draws the
 * children into an offscreen layer and keeps only the pixels under that path. Each setter calls
 * onSizeChanged itself, so the path follows the new radii without waiting for a real size change.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;

import java.util.Arrays;

import ua.selnezo.R;

import unnamed.Logger3;

public class NPCornerLayout extends LinearLayout {

    private final Path clipPath = new Path();
    /**
     * Order is top-left, top-right, bottom-right, bottom-left; the setters keep every value at 0
     * or more.
     */
    private final float[] cornerRadii = new float[4];
    /**
     * DST_IN keeps the layer's pixels only where this paint covers, so drawing the path over the
     * children cuts away everything outside it; anti-aliasing smooths the arc edges.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG) {
        {
            setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
    };

    /**
     * Each rect holds the oval for one corner's arc; a width of 0 means that corner stays square.
     */
    private final RectF topLeftBounds = new RectF(0, 0, 0, 0);
    private final RectF topRightBounds = new RectF(0, 0, 0, 0);
    private final RectF bottomRightBounds = new RectF(0, 0, 0, 0);
    private final RectF bottomLeftBounds = new RectF(0, 0, 0, 0);

    private boolean drawRadius = true;
    /**
     * Used only in square mode; 0 or less means no limit.
     */
    protected int maxHeight;
    private boolean square;
    /**
     * Cached by onMeasure and used for both the layer bounds and the path, so the path only
     * matches the view after a measure pass.
     */
    protected int measuredWidth;
    protected int measuredHeight;

    public NPCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Clears the flag that lets a layout skip drawing itself.
        setWillNotDraw(false);
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NPCornerLayout);
            boolean useIndividualCorners;
            boolean hasCornerRadius;

            try {

                // The shared radius is applied first, so corners given individually replace it.
                hasCornerRadius = typedArray.hasValue(R.styleable.NPCornerLayout_cornerRadius);

                useIndividualCorners = typedArray.hasValue(R.styleable.NPCornerLayout_cornerRadiusLeftTop)
                        || typedArray.hasValue(R.styleable.NPCornerLayout_cornerRadiusRightTop)
                        || typedArray.hasValue(R.styleable.NPCornerLayout_cornerRadiusRightBottom)
                        || typedArray.hasValue(R.styleable.NPCornerLayout_cornerRadiusLeftBottom);

                if (hasCornerRadius) {
                    // Runs during construction, while the cached size is still 0; the first real
                    // onSizeChanged rebuilds the path.
                    setCornerRadius(typedArray.getDimension(R.styleable.NPCornerLayout_cornerRadius, 0f));
                }

                if (useIndividualCorners) {
                    setCornerRadii(
                            typedArray.getDimension(R.styleable.NPCornerLayout_cornerRadiusLeftTop, topLeftBounds.width()),
                            typedArray.getDimension(R.styleable.NPCornerLayout_cornerRadiusRightTop, topRightBounds.width()),
                            typedArray.getDimension(R.styleable.NPCornerLayout_cornerRadiusRightBottom, bottomRightBounds.width()),
                            typedArray.getDimension(R.styleable.NPCornerLayout_cornerRadiusLeftBottom, bottomLeftBounds.width())
                    );
                }
                // drawRadius defaults to true (masking on) and square to false (normal measuring).
                this.drawRadius = typedArray.getBoolean(R.styleable.NPCornerLayout_drawRadius, true);
                this.square = typedArray.getBoolean(R.styleable.NPCornerLayout_square, false);

            } finally {
                // Recycled in finally, so the array is returned even if a read throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Recomputes the corner arc bounds from the radii and the measured size.
     */
    private void updateBounds() {
        // Each oval is twice its radius across: with radius 10 on a 100 by 60 view, top-left is
        // (0, 0, 20, 20) and bottom-right is (80, 40, 100, 60).
        topLeftBounds.set(0f, 0f, cornerRadii[0] * 2f, cornerRadii[0] * 2f);
        topRightBounds.set(measuredWidth - cornerRadii[1] * 2f, 0f, measuredWidth, cornerRadii[1] * 2f);
        bottomRightBounds.set(measuredWidth - cornerRadii[2] * 2f, measuredHeight - cornerRadii[2] * 2f, measuredWidth, measuredHeight);
        bottomLeftBounds.set(0f, measuredHeight - cornerRadii[3] * 2f, cornerRadii[3] * 2f, measuredHeight);
    }

    /**
     * Negative radii become 0. The mask path is rebuilt at once through onSizeChanged, since a
     * relayout at the same size does not call it.
     */
    public void setCornerRadii(
            float cornerTopLeftRadius, float cornerTopRightRadius,
            float cornerBottomRightRadius, float cornerBottomLeftRadius) {

        cornerRadii[0] = Math.max(0f, cornerTopLeftRadius);
        cornerRadii[1] = Math.max(0f, cornerTopRightRadius);
        cornerRadii[2] = Math.max(0f, cornerBottomRightRadius);
        cornerRadii[3] = Math.max(0f, cornerBottomLeftRadius);

        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With masking off, the children draw straight onto the canvas and the path is ignored.
        if (!drawRadius) {
            super.dispatchDraw(canvas);
        } else {
            // The offscreen layer limits DST_IN to what the children drew here, so content beneath
            // the layout is not cut.
            int count = canvas.saveLayer(0f, 0f, measuredWidth, measuredHeight, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.drawPath(clipPath, maskPaint);
            // Restoring composites the masked layer back onto the canvas.
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!square) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
        } else {
            int mHeight = MeasureSpec.getSize(heightMeasureSpec);
            int mWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Square mode takes the larger of the two spec sizes as the side. For width 300 and
            // height 200 the side is 300; a maxHeight of 250 gives 300 by 250, otherwise the
            // result is 300 by 300.
            mHeight = mWidth > mHeight ? mWidth : mHeight;
            int limitedHeight = maxHeight > 0 ? Math.min(maxHeight, mHeight) : mHeight;
            int widthSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(limitedHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(mHeight, limitedHeight);
            // The exact specs make the linear layout measure its children to this size, and the
            // cached values are read back from its result.
            super.onMeasure(widthSpec, heightSpec);
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            measuredWidth = mWidth;
            measuredHeight = mHeight;
        }

        Logger3.d("LOG onMeasure() called with: widthMeasureSpec = [" + widthMeasureSpec + "], heightMeasureSpec = [" + heightMeasureSpec + "] mWidth = " + measuredWidth + ", mHeight = " + measuredHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int prevW, int prevH) {
        super.onSizeChanged(w, h, prevW, prevH);
        // With masking off the path is not rebuilt; setDrawRadius calls this method again, so
        // turning masking on rebuilds the path.
        if (!drawRadius) {
            return;
        }
        updateBounds();
        clipPath.reset();

        // Top left corner.
        if (topLeftBounds.width() > 0) {
            // The path starts at the bottom of the top-left arc, and the arc from 180 to 270
            // degrees ends at (radius, 0); for radius 10 it runs from (0, 10) to (10, 0).
            clipPath.moveTo(0f, cornerRadii[0]);
            clipPath.arcTo(topLeftBounds, 180f, 90f);
        } else {
            clipPath.moveTo(0f, 0f);
        }

        // Top right corner.
        if (topRightBounds.width() > 0) {
            // Each later arcTo first joins the current point to the arc start with a straight
            // line, so the edges between corners come from these lineTo calls.
            clipPath.lineTo(measuredWidth - cornerRadii[1], 0f);
            clipPath.arcTo(topRightBounds, 270f, 90f);
        } else {
            clipPath.lineTo(measuredWidth, 0f);
        }

        // Bottom right corner.
        if (bottomRightBounds.width() > 0) {
            // For a 100 by 60 view with radius 10, this goes down to (100, 50), and the arc then
            // ends at (90, 60).
            clipPath.lineTo(measuredWidth, measuredHeight - cornerRadii[2]);
            clipPath.arcTo(bottomRightBounds, 0f, 90f);
        } else {
            clipPath.lineTo(measuredWidth, measuredHeight);
        }

        // Bottom left corner.
        if (bottomLeftBounds.width() > 0) {
            clipPath.lineTo(cornerRadii[2], measuredHeight);
            clipPath.arcTo(bottomLeftBounds, 90f, 90f);
        } else {
            clipPath.lineTo(0f, measuredHeight);
        }

        // Closing draws the left edge back to the start point.
        clipPath.close();

    }

    /**
     * Takes a dimension resource id; if the id is not found, the stack trace is printed and the
     * radii stay as they were. An int argument picks this overload, a float the pixel one.
     */
    public void setCornerRadius(@DimenRes int resId) {
        try {
            setCornerRadius(getResources().getDimension(resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setCornerRadius(float cornerRadius) {
        // One radius for all four corners, with a negative value becoming 0; the shared attribute
        // in readAttributes comes through here.
        Arrays.fill(cornerRadii, Math.max(0f, cornerRadius));
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    /**
     * Checked in dispatchDraw on every draw; the mask path is built in onSizeChanged while this
     * is true, so turning it on builds the path at once.
     */
    public void setDrawRadius(boolean drawRadius) {
        this.drawRadius = drawRadius;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setMaxHeight(int maxHeight) {
        // The same value returns early, so no extra layout pass is requested; the value is read
        // only when measuring square.
        if (this.maxHeight == maxHeight) {
            return;
        }
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setSquare(boolean square) {
        // Read in onMeasure, so the change applies from the next measure pass.
        this.square = square;
    }

}
