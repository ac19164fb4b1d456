/*
 * Clips a RelativeLayout's children to a rounded rectangle that can have a different radius at
 * each corner. Radii come from XML attributes or the setters and are kept in cornerRadii.
 * onSizeChanged turns them into four corner squares and one closed clipPath, using viewWidth and
 * viewHeight from the last onMeasure rather than its own arguments. dispatchDraw draws the
 * children into an offscreen layer, then draws the path with a DST_IN paint so only pixels inside
 * the path remain. In square mode onMeasure forces both sides to the larger requested size.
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
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;

import java.util.Arrays;

import ua.selnezo.R;

import unnamed.Logger3;

public class NPCornerRelativeLayout extends RelativeLayout {

    private final Path     clipPath      = new Path();
    /**
     * Index 0 is top-left, 1 top-right, 2 bottom-right and 3 bottom-left; both setters clamp
     * negative values to 0.
     */
    private final float[]  cornerRadii   = new float[4];
    private final Paint    maskPaint     = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /**
     * Each corner rect is the bounding square of that corner's quarter arc, with sides twice the
     * radius, so a zero radius gives a zero-width rect and a square corner.
     */
    private final RectF    topLeftRect   = new RectF(0, 0, 0, 0);
    private final RectF    topRightRect = new RectF(0, 0, 0, 0);
    private final RectF    bottomRightRect = new RectF(0, 0, 0, 0);
    private final RectF    bottomLeftRect = new RectF(0, 0, 0, 0);

    /**
     * When false, dispatchDraw draws the children without the mask and onSizeChanged leaves
     * clipPath as it was.
     */
    private boolean drawRadius = true;

    /**
     * Set in onMeasure; the corner rects, the clip path and the saveLayer bounds all use these
     * values.
     */
    protected int viewWidth;
    protected int viewHeight;

    /**
     * Height limit in square mode; 0 or less means no limit.
     */
    protected int maxHeight;
    /**
     * Square mode: both sides take the larger of the measured width and height,
     * and a positive maxHeight caps the height.
     */
    private boolean square;

    public NPCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        // DST_IN keeps what is already drawn (the children) only where the path being drawn is
        // opaque, which cuts the children to the path's shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NPCornerLayout);
            try {
                boolean hasRadius = arr.hasValue(R.styleable.NPCornerLayout_cornerRadius);
                boolean hasTopLeft = arr.hasValue(R.styleable.NPCornerLayout_cornerRadiusLeftTop);
                boolean hasTopRight = arr.hasValue(R.styleable.NPCornerLayout_cornerRadiusRightTop);
                boolean hasBottomRight = arr.hasValue(R.styleable.NPCornerLayout_cornerRadiusRightBottom);
                boolean hasBottomLeft = arr.hasValue(R.styleable.NPCornerLayout_cornerRadiusLeftBottom);
                boolean hasRadii = hasTopLeft || hasTopRight || hasBottomRight || hasBottomLeft;

                // The uniform radius is applied first, so the per-corner attributes read next take
                // precedence over it.
                if (hasRadius) {
                    setCornerRadius(arr.getDimension(R.styleable.NPCornerLayout_cornerRadius, 0));
                }
                if (hasRadii) {
                    setCornerRadii(
                            arr.getDimension(R.styleable.NPCornerLayout_cornerRadiusLeftTop, topLeftRect.width()),
                            arr.getDimension(R.styleable.NPCornerLayout_cornerRadiusRightTop, topRightRect.width()),
                            arr.getDimension(R.styleable.NPCornerLayout_cornerRadiusRightBottom, bottomRightRect.width()),
                            arr.getDimension(R.styleable.NPCornerLayout_cornerRadiusLeftBottom, bottomLeftRect.width()));
                }
                drawRadius = arr.getBoolean(R.styleable.NPCornerLayout_drawRadius, true);
                square = arr.getBoolean(R.styleable.NPCornerLayout_square, false);
            } finally {
                // Recycled in finally so the TypedArray is returned even when a read throws.
                arr.recycle();
            }
        }
    }

    /**
     * Example: viewWidth 200, viewHeight 100 and a top-right radius of 10 give topRightRect (180,
     * 0, 200, 20).
     */
    private void updateCornerRects() {
        topLeftRect.set(0, 0, cornerRadii[0] * 2, cornerRadii[0] * 2);
        topRightRect.set(viewWidth - cornerRadii[1] * 2, 0,
                viewWidth, cornerRadii[1] * 2);
        bottomRightRect.set(viewWidth - cornerRadii[2] * 2,
                viewHeight - cornerRadii[2] * 2,
                viewWidth, viewHeight);
        bottomLeftRect.set(0,
                viewHeight - cornerRadii[3] * 2, cornerRadii[3] * 2,
                viewHeight);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadii[0] = Math.max(0, topLeft);
        cornerRadii[1] = Math.max(0, topRight);
        cornerRadii[2] = Math.max(0, bottomRight);
        cornerRadii[3] = Math.max(0, bottomLeft);
        // A relayout at the same size does not call onSizeChanged, so the mask is rebuilt here.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!drawRadius) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer holds only this view's children, so the DST_IN mask cuts them without erasing
        // whatever lies behind the view; restoreToCount then composites the layer back.
        int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(clipPath, maskPaint);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!square) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        } else {
            // Only the spec sizes are used, whatever the spec modes. Example: 300 wide and 200
            // tall give 300x300, and a maxHeight of 250 then gives 300x250.
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int finalWidthSize = heightSize;
            if (widthSize > heightSize) {
                finalWidthSize = widthSize;
            }
            int finalHeightSize = finalWidthSize;
            if (maxHeight > 0) {
                finalHeightSize = Math.min(maxHeight, finalWidthSize);
            }
            setMeasuredDimension(finalWidthSize, finalHeightSize);
            // Children are measured against the forced size as EXACTLY specs, so they fill the
            // square.
            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalHeightSize, MeasureSpec.EXACTLY));
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
        Logger3.d("LOG onMeasure() called with: widthMeasureSpec = [" + widthMeasureSpec + "], heightMeasureSpec = [" + heightMeasureSpec + "] mWidth = " + viewWidth + ", mHeight = " + viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (drawRadius) {
            updateCornerRects();
            clipPath.reset();
            // Top left
            if (topLeftRect.width() > 0) {
                // The path runs clockwise from (0, radius) on the left edge, and each arcTo
                // continues from the current point. For example, the top-left arc sweeps from 180
                // to 270 degrees and ends at (radius, 0).
                clipPath.moveTo(0, cornerRadii[0]);
                clipPath.arcTo(topLeftRect, 180, 90);
            } else {
                clipPath.moveTo(0, 0);
            }
            // Top right
            if (topRightRect.width() > 0) {
                clipPath.lineTo(viewWidth - cornerRadii[1], 0);
                clipPath.arcTo(topRightRect, 270, 90);
            } else {
                clipPath.lineTo(viewWidth, 0);
            }
            // Bottom right
            if (bottomRightRect.width() > 0) {
                clipPath.lineTo(viewWidth, viewHeight - cornerRadii[2]);
                clipPath.arcTo(bottomRightRect, 0, 90);
            } else {
                clipPath.lineTo(viewWidth, viewHeight);
            }
            // Bottom left
            if (bottomLeftRect.width() > 0) {
                clipPath.lineTo(cornerRadii[3], viewHeight);
                clipPath.arcTo(bottomLeftRect, 90, 90);
            } else {
                clipPath.lineTo(0, viewHeight);
            }
            clipPath.close();
        }
    }

    /**
     * Gives all four corners the same radius, clamped to 0 or more.
     */
    public void setCornerRadius(float radius) {
        Arrays.fill(cornerRadii, Math.max(0, radius));
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setDrawRadius(boolean drawRadius) {
        this.drawRadius = drawRadius;
        // Rebuilds the path straight away, so turning the mask on does not wait for the next size
        // change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setCornerRadius(@DimenRes int resId) {
        // If the resource is missing, the stack trace is printed and the radii stay as they were.
        try {
            setCornerRadius(getResources().getDimension(resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setMaxHeight(int maxHeight) {
        // An unchanged value returns early and does not request a new layout.
        if (this.maxHeight == maxHeight) return;
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setSquare(boolean square) {
        // No requestLayout is made here, so the change shows only at the next measure pass.
        this.square = square;
    }
}
