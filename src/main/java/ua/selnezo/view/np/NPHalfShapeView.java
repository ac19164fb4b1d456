/*
 * Draws two filled polygons, a back shape and a main shape with rounded corners, both anchored at
 * the bottom-left corner when side is 0 and at the bottom-right corner otherwise. Both paths are
 * rebuilt from the current size on every onDraw, and slideValue moves the top points of the
 * left-anchored shapes. In buffered mode both paths are drawn into an offscreen bitmap, which is
 * then drawn with partial alpha that is higher while pressed. Touch events update the pressed flag
 * and redraw.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import ua.selnezo.R;

public class NPHalfShapeView extends LinearLayout {
    /**
     * FILL_AND_STROKE with a CornerPathEffect, whose radius is a dimension resource, rounds the
     * main shape's corners. The back paint has no such effect, so its corners stay sharp.
     */
    private final         Paint  mainPaint   = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL_AND_STROKE);
            setPathEffect(new CornerPathEffect(getResources().getDimension(2131166240)));
            setStrokeCap(Cap.ROUND);
            setStrokeJoin(Join.ROUND);
        }
    };
    private final         Paint  backPaint   = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL_AND_STROKE);
        }
    };
    /**
     * Only the alpha of these two paints matters here, because they are used only to draw the
     * buffer bitmap: 128 normally and 178 while pressed.
     */
    private final         Paint  dimPaint    = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setAlpha(128);
        }
    };
    private final         Paint  pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setAlpha(178);
        }
    };
    private final Path               mainPath = new Path();
    private final Path               backPath = new Path();
    /**
     * Allocated only in onSizeChanged, and only in buffered mode.
     */
    private Bitmap      buffer;

    private boolean buffered;
    private int     side;
    private float   slideValue;
    private boolean pressed;

    public NPHalfShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPHalfShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NPHalfShapeView);
        try {
            setPaintColors(arr.getColor(R.styleable.NPHalfShapeView_paintColor,
                    getResources().getColor(2131101024)));
            setSide(arr.getInt(R.styleable.NPHalfShapeView_side, 0));
            // This calls the private boolean overload, which turns on buffering; it is not
            // View.setAlpha(float).
            setAlpha(arr.getBoolean(R.styleable.NPHalfShapeView_withAlpha, false));
        } finally {
            arr.recycle();
        }
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    private void setAlpha(boolean flag) {
        buffered = flag;
    }

    private void setPaintColors(int color) {
        mainPaint.setColor(color);
        backPaint.setColor(color);
    }

    private void setSide(int side) {
        this.side = side;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mainPath.reset();
        backPath.reset();
        // Any value other than 0 draws the mirrored, right-anchored shapes.
        if (side == 0) {
            mainPath.moveTo(0, getHeight());
            backPath.moveTo(0, getHeight());
        } else {
            mainPath.moveTo(getWidth(), getHeight());
            backPath.moveTo(getWidth(), getHeight());
        }
        if (side == 0) {
            // Integer division happens before the multiply. Example: width 200, height 40 and
            // slideValue 1 give back points (0,40), (20,20), (100,0), (100,0), (180,20), (200,40),
            // and main points (0,40), (40,0), (160,0), (200,40).
            backPath.lineTo(((getHeight() / 2) * slideValue), getHeight() / 2);
            backPath.lineTo(((getWidth() / 2) * slideValue), 0);
            backPath.lineTo(getWidth() / 2, 0);
            backPath.lineTo(getWidth() - (getHeight() / 2), getHeight() / 2);
            backPath.lineTo(getWidth(), getHeight());
            backPath.close();
            mainPath.lineTo(getHeight() * slideValue, 0);
            mainPath.lineTo(getWidth() - getHeight(), 0);
            mainPath.lineTo(getWidth(), getHeight());
            mainPath.close();
        } else {
            // The right-anchored shapes ignore slideValue.
            backPath.lineTo(getWidth(), 0);
            backPath.lineTo(getWidth() / 2, 0);
            backPath.lineTo(getHeight() / 2, getHeight() / 2);
            backPath.lineTo(0, getHeight());
            backPath.close();
            mainPath.lineTo(getWidth(), 0);
            mainPath.lineTo(getHeight(), 0);
            mainPath.lineTo(0, getHeight());
            mainPath.close();
        }
        if (buffered) {
            // Clears the previous frame so the shapes are not drawn over old pixels.
            buffer.eraseColor(0);
            Canvas c = new Canvas(buffer);
            c.drawPath(backPath, backPaint);
            c.drawPath(mainPath, mainPaint);
            if (pressed) {
                canvas.drawBitmap(buffer, new Matrix(), pressedPaint);
            } else {
                canvas.drawBitmap(buffer, new Matrix(), dimPaint);
            }
        } else {
            canvas.drawPath(backPath, backPaint);
            canvas.drawPath(mainPath, mainPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (buffered) {
            // Each size change allocates a new bitmap of exactly the view's size.
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pressed = true;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pressed = false;
            break;
        }
        // An event the view does not handle gets no up after it, so it clears the pressed state.
        boolean handled = super.onTouchEvent(event);
        if (!handled) {
            pressed = false;
        }
        invalidate();
        return handled;
    }

    public void setSlideValue(float t) {
        // Only the side 0 shapes read this value.
        slideValue = t;
        invalidate();
    }
}
