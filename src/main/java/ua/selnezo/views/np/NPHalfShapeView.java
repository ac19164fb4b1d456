/*
 * Draws this LinearLayout's background as two overlapping filled polygons in one color: a lower
 * layer with sharp corners, and on top of it a layer whose corners are rounded by a
 * CornerPathEffect. Each polygon is mirrored according to the side attribute. The constructor
 * reads color, side and translucency from XML. onSizeChanged allocates an offscreen bitmap when
 * translucency is on, onTouchEvent tracks a pressed flag, and setSlideValue moves the left slant
 * when side is 0. onDraw rebuilds both paths on every pass from the current size, then either
 * paints them directly or composites them through the bitmap at an alpha that depends on the
 * pressed state.
 */
package ua.selnezo.views.np;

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

/**
 * Customizable shape
 */
public class NPHalfShapeView extends LinearLayout {
  // Constructor ************************************************************
    public NPHalfShapeView(Context c) { this(c, null); }
    public NPHalfShapeView(Context c, AttributeSet a) { this(c, a, 0); }
    @SuppressWarnings("all")
    public NPHalfShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NPHalfShapeView);
        try{
            // Attribute indices 0, 1 and 2 are read by position. Missing attributes fall back to a
            // color resource, side 0 and opaque drawing.
            int color = typedArray.getColor(0,
                getResources().getColor(2131624152));
            int _side = typedArray.getInt(1, 0);
            boolean _alpha    = typedArray.getBoolean(2, false);

            // These setters must run before the first size change, because onSizeChanged reads
            // alpha to decide whether to allocate the bitmap.
            setPaintColors(color);
            setSide(_side);
            setAlpha(_alpha);
        }finally{
            // Recycling in finally returns the TypedArray even if one of the lookups throws.
            typedArray.recycle();
        }
        // A ViewGroup normally skips onDraw, so without setWillNotDraw(false) neither shape would
        // be painted.
        this.setOrientation(HORIZONTAL);
        this.setWillNotDraw(false);
    }
    /**
     * When true, onDraw renders through the offscreen bitmap with partial opacity instead of
     * drawing straight onto the canvas.
     */
    private boolean alpha;

    private void setAlpha(boolean a){
        this.alpha = a;
    }
    /**
     * 0 gives a shape with both side edges slanted, the left one controlled by value. Any other
     * value gives a vertical right edge and one fixed slant on the left.
     */
    private int side;
    private void setSide(int side) { this.side = side; }

  // Paint setting **********************************************************
    private void setPaintColors(int color) {

        fgPaint.setColor(color);
        bgPaint.setColor(color);
    }

  // Foreground painting ****************************************************

    /**
     * Use Path for complex shapes
     */
    private final Path fgPath = new Path();

    /**
     * Corner rounding is set only on this foreground paint, so its corners differ from those of
     * the background layer drawn beneath it.
     */
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setAntiAlias(true);
        setStyle(Style.FILL_AND_STROKE);
        setPathEffect(new CornerPathEffect(
            NPHalfShapeView.this.getResources().getDimension(2131296593)));
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Paint.Join.ROUND);
    }};

  // Background painting ****************************************************

    /**
     * Use Path for complex shapes
     */
    private final Path bgPath = new Path();
    private Bitmap bitmap;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setAntiAlias(true);
        setStyle(Style.FILL_AND_STROKE);
    }};

    /**
     * Alpha 128 of 255, roughly half opacity, is used for the resting state in translucent mode.
     */
    private final Paint bitmapHalfPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setAntiAlias(true);
        setAlpha(128);
    }};

    /**
     * Alpha 178 of 255, roughly 70 percent opacity, is used while the view is pressed.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setAntiAlias(true);
        setAlpha(178);
    }};

    /**
     * Set by onTouchEvent and read only in translucent mode, to choose between the two bitmap
     * paints.
     */
    private boolean isPressed;
    /**
     * Create the offscreen bitmap for the translucent mode
     * whenever the view size changes
     *
     * @see #onDraw(Canvas) method
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

        if(alpha) {
            // The bitmap is sized to the view, so paths built in view coordinates fit without
            // scaling. A new bitmap replaces the old one on each resize.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, up and cancel change the pressed state, and so does an event the view does not
        // handle, after which no up follows. Every event triggers a redraw.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                break;
        }
        // The pressed flag is set before delegating, so the invalidate below redraws with it
        // already updated.
        boolean handled = super.onTouchEvent(event);
        if(!handled)
            isPressed = false;
        invalidate();
        return handled;
    }

    private float value;
    /**
     * Only the side-0 branch of onDraw reads this value. 0 makes the left edge vertical and 1
     * gives the full slant; the value is not clamped.
     */
    public void setSlideValue(float value) {
        this.value = value;
        invalidate();
    }

// Custom drawing *********************************************************

    @Override
    protected void onDraw(Canvas canvas) {
        // Both paths start again from their bottom corner on every frame, using the live getWidth
        // and getHeight.
        fgPath.reset();
        bgPath.reset();
        if(side == 0){
            fgPath.moveTo(0, this.getHeight());
            bgPath.moveTo(0, this.getHeight());
        }else{
            fgPath.moveTo(this.getWidth(), this.getHeight());
            bgPath.moveTo(this.getWidth(), this.getHeight());
        }
        // Example with width 400, height 100 and value 1. The background runs (0,100), (50,50),
        // (200,0), (200,0), (350,50), (400,100). The foreground runs (0,100), (100,0), (300,0),
        // (400,100). With value 0 the left points move onto x=0. The halves divide as ints before
        // the float multiply, so a height of 101 gives 50.
        if(side == 0) {
            //============Background layer
            bgPath.lineTo(
                this.getHeight() / 2 * value,
                this.getHeight() / 2
            );
            bgPath.lineTo(
                this.getWidth() / 2 * value,
                0
            );
            bgPath.lineTo(
                this.getWidth() / 2,
                0
            );
            bgPath.lineTo(
                this.getWidth() -
                this.getHeight()/ 2,
                this.getHeight() / 2
            );
            bgPath.lineTo(this.getWidth(), this.getHeight());
            bgPath.close();
            //============Foreground layer
            fgPath.lineTo(
                this.getHeight() * value,
                0
            );
            fgPath.lineTo(
                this.getWidth() -
                this.getHeight(),
                0
            );
            fgPath.lineTo(this.getWidth(), this.getHeight());
            fgPath.close();
        }else{
            //============Background layer
            bgPath.lineTo(this.getWidth(), 0);
            // value is unused on this side. With width 400 and height 100 the foreground is
            // (400,100), (400,0), (100,0), (0,100).
            bgPath.lineTo(this.getWidth() / 2, 0);
            bgPath.lineTo(this.getHeight() / 2, this.getHeight() / 2);
            bgPath.lineTo(0, this.getHeight());
            bgPath.close();
            //============Foreground layer
            fgPath.lineTo(this.getWidth(), 0);
            fgPath.lineTo(this.getHeight(), 0);
            fgPath.lineTo(0, this.getHeight());
            fgPath.close();
        }
        if(alpha){
            // Clearing the reused bitmap to transparent first stops the previous frame's shapes
            // from staying visible.
            bitmap.eraseColor(0);
            Canvas bitmapCanvas = new Canvas(bitmap);
            // Both layers are drawn opaque into the bitmap and then composited once, so where they
            // overlap the translucency is uniform instead of doubled.
            bitmapCanvas.drawPath(bgPath, bgPaint);
            bitmapCanvas.drawPath(fgPath, fgPaint);
            if(isPressed)
                canvas.drawBitmap(bitmap, new Matrix(), bitmapPaint);
            else
                canvas.drawBitmap(bitmap, new Matrix(), bitmapHalfPaint);
        }else {
            // The background is drawn first so the rounded foreground covers it.
            canvas.drawPath(bgPath, bgPaint);
            canvas.drawPath(fgPath, fgPaint);
        }
    }
}
