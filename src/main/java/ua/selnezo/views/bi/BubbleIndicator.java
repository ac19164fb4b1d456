/*
 * Draws a horizontal row of page-indicator circles whose look follows a ViewPager's scrolling.
 * Attributes or setters fill the size, color and mode fields, and initTools then, in a fixed
 * order, sizes everything from the largest circle, renders the active and inactive circle bitmaps
 * plus a scaled custom drawable, picks the Mode strategy, computes each circle's x position and
 * packs the bitmaps into the CircleBitmap array. A page-change listener stores the scrolled page
 * index and fraction and invalidates. onDraw hands the array and those values to the current Mode,
 * which does all per-frame drawing.
 */
package ua.selnezo.views.bi;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.views.bi.modes.ExchangeMode;
import ua.selnezo.views.bi.modes.HighlightMode;
import ua.selnezo.views.bi.modes.Mode;
import ua.selnezo.views.bi.modes.Modes;

public class BubbleIndicator extends View {

    private final Resources resources = getResources();

    //=====================DEFAULT VALUES=====================//
    private int otherCircleDiameter = 10;
    private int activeCircleDiameter = 10;
    private int activeStrokeWidth;
    private int otherStrokeWidth;
    private int padding = 10;
    private int otherCirclesColorRes = -1;
    private int activeCircleColorRes = -1;
    private int count = 3;
    /**
     * Index of the circle treated as current; every scroll callback overwrites it with the page
     * index, and the Mode uses it as the left circle of the pair being animated.
     */
    private int deltaPosition = 1;
    private boolean fillActiveCircle;
    private boolean fillOtherCircles;
    private int customDrawableId = android.R.drawable.ic_menu_camera;
    private Modes modes = Modes.HIGHLIGHT_MODE;
    //=====================END OF COMMON VALUES=====================//

    //=====================FIELDS FOR BITMAPS AND RESOURCES=====================//
    private Bitmap otherBitmapCircle;
    /**
     * Both circle bitmaps are maxDiameter square; createBitmaps recreates them and switchPaintMode
     * paints them once, after which the Mode only copies them onto the canvas.
     */
    private Bitmap activeBitmapCircle;
    private Bitmap customBitmap;
    private int fromColor;
    private int toColor;
    //=====================//

    //=====================CICRCLES=====================//
    private CircleBitmap[] circles = new CircleBitmap[count];
    /**
     * Left x coordinate of each circle, filled by setPointsArray; its length equals count.
     */
    private int[] positions = new int[count];
    /**
     * In HIGHLIGHT_MODE, marks which slots show the custom drawable instead of the inactive
     * circle; it must be at least as long as circles when fillCircleArray runs.
     */
    private boolean[] customBitmapPositions = new boolean[count];
    /**
     * Vertical offset that centers the scaled custom drawable inside the maxDiameter-high view.
     */
    private int yOffset;
    //=====================//

    //=====================SHIFTING FIELDS=====================//
    private float delta;
    /**
     * The ViewPager scroll fraction in [0, 1); the Mode multiplies it by delta, the spacing
     * between neighbouring circles, to get the pixel shift.
     */
    private float shiftOffset;
    //=====================//

    //=====================PAINT TOOLS=====================//
    private final Paint activeCirclePaint = new Paint();
    private final Paint otherCirclesPaint = new Paint();
    //=====================//

    private ViewPager viewPager;
    /**
     * Kept so that a later setViewPager call can detach it from the previous pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int offset;
    /**
     * Side of the square cell each circle occupies, strokes included; it sets the view height, the
     * bitmap size and the circle spacing.
     */
    private int maxDiameter;

    private Mode currentMode;

    /**
     * No attributes are read here, so initTools runs with the field defaults.
     */
    public BubbleIndicator(Context context) {
        super(context);
        initTools();
    }

    public BubbleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public BubbleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    /**
     * Rebuilds all derived state for the new count and requests a new measurement, since the width
     * depends on count.
     */
    public void setCount(int count) {
        this.count = count;
        positions = new int[count];
        circles = new CircleBitmap[count];
        initTools();
        requestLayout();
    }

    /**
     *  sets deltaPosition for drawing mode (start pos)
     * @param start - @deltaPosition
     */
    public void setDeltaPosition(int start) {
        this.deltaPosition = start;
        invalidate();
    }

    /**
     * The field alone changes nothing; initTools rebuilds paints, bitmaps and the Mode for the new
     * value.
     */
    public void setMode(Modes modes) {
        this.modes = modes;
        initTools();
    }


    //=====================MEASURES=====================//
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Builds EXACTLY specs from the circle geometry instead of the parent's specs, so layout
        // params do not change the measured size.
        int desiredWSpec = MeasureSpec.makeMeasureSpec(calculatedWidth(), MeasureSpec.EXACTLY);
        int desiredHSpec = MeasureSpec.makeMeasureSpec(calculatedHeight(), MeasureSpec.EXACTLY);

        super.onMeasure(desiredWSpec, desiredHSpec);
    }

    //=====================INITIALISATIONS=====================//

    private void initTools() {
        // Order matters: maxDiameter must exist before the bitmaps are sized, the bitmaps before
        // they are painted, and positions plus customBitmapPositions before fillCircleArray reads
        // them.
        calculateMaxDiameter();
        createBitmaps();
        switchPaintMode();
        switchActionMode();
        setPointsArray();
        fillCircleArray();
    }

    /**
     * calculates max diameter
     */
    private void calculateMaxDiameter() {
        // A filled circle has no stroke, so its stroke width drops to zero before sizing; e.g.
        // active 10 with an unfilled stroke of 2 gives 14, other 10 filled gives 10, so
        // maxDiameter is 14.
        activeStrokeWidth = fillActiveCircle ? 0 : activeStrokeWidth;
        otherStrokeWidth = fillOtherCircles ? 0 : otherStrokeWidth;

        int activeMax = activeCircleDiameter + activeStrokeWidth * 2;
        int otherMax = otherCircleDiameter + otherStrokeWidth * 2;
        maxDiameter = activeMax > otherMax ? activeMax : otherMax;
    }

    /**
     * sets max measured height
     * @return maxDiameter - measured height
     */
    private int calculatedHeight() {
        return maxDiameter;
    }

    /**
     * sets maax measured width
     * @return maxdIameter * count + padding * (count - 1) - measured width
     */
    private int calculatedWidth() {
        // With maxDiameter 14, padding 10 and count 3 this gives 14 * 3 + 10 * 2 = 62 pixels.
        return (maxDiameter * count) + padding * (count - 1);
    }

    /**
     * create bitmaps representation for circles
     */
    private void createBitmaps() {
        activeBitmapCircle = Bitmap.createBitmap(maxDiameter, maxDiameter, Bitmap.Config.ARGB_8888);
        otherBitmapCircle = Bitmap.createBitmap(maxDiameter, maxDiameter, Bitmap.Config.ARGB_8888);
        BitmapFactory.Options options = new BitmapFactory.Options();
        customBitmap = BitmapFactory.decodeResource(resources, customDrawableId, options);
        int[] scaledMeasures = calculateBitmapScaleFactor(customBitmap);
        customBitmap = Bitmap.createScaledBitmap(customBitmap, scaledMeasures[0], scaledMeasures[1], true);
        // With maxDiameter 14 and a square drawable scaled to 10x10 this is (14 - 10) / 2 = 2.
        yOffset = (maxDiameter - customBitmap.getHeight()) / 2;
    }

    /**
     * setter for viewPager instance
     * @param viewPager - the viewPager object
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaching the old listener keeps a previous pager from still driving this view.
        if (this.viewPager != null && pageChangeListener != null)
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager = viewPager;
        configureViewPager();
    }

    /**
     * calculates source and scaled image sizes
     * @return featurePoints - result scale measure
     */
    private int[] calculateBitmapScaleFactor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int featurePoints[] = new int[2];
        // The longer side of the drawable becomes maxDiameter and the shorter side
        // activeCircleDiameter; a square drawable gets activeCircleDiameter on both sides.
        if(width > height) {
            featurePoints[0] = maxDiameter;
            featurePoints[1] = activeCircleDiameter;
        } else if(width < height) {
            featurePoints[0] = activeCircleDiameter;
            featurePoints[1] = maxDiameter;
        } else {
            featurePoints[0] = activeCircleDiameter;
            featurePoints[1] = activeCircleDiameter;
        }
        return featurePoints;
    }

    /**
     * do all configuration for view pager
     * @throws NullPointerException - view pager cannot be null
     */
    private void configureViewPager() {
        if(viewPager != null) {
            // The pager's adapter must already be set, because the circle count is read from it
            // here.
            count = viewPager.getAdapter().getCount();
            initTools();
            requestLayout();
        } else {
            throw new NullPointerException(getResources().getString(R.string.view_pager_nullable_exception));
        }
        // Only scroll events are used: position is the first page being displayed and
        // positionOffset how far the next page has slid in, which is all the Modes need.
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                deltaPosition = position;
                shiftOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setPointsArray() {
        positions = new int[count];
        circles = new CircleBitmap[count];
        for (int i = 0; i < count; i++) {
            if (i >= 1) {
                // Each step is one cell plus one gap; with maxDiameter 14 and padding 10 the
                // positions are 0, 24, 48.
                offset = (padding * i) + (maxDiameter * i);
            } else {
                offset = 0;
            }
            positions[i] = offset;
        }
        // delta is the spacing between neighbours, 24 in that example; with fewer than two circles
        // it keeps its previous value.
        if (count >= 2) {
            delta = positions[count - 1] - positions[count - 2];
        }
    }

    /**
     * switching paint tools
     */
    private void switchPaintMode() {
        activeCirclePaint.setAntiAlias(true);
        activeCirclePaint.setDither(true);

        // In highlight mode circles are painted with -1, which is opaque white, so HighlightMode's
        // multiplying color filters can tint them to any color; otherwise the attribute colors are
        // used directly.
        activeCircleColorRes = modes == Modes.HIGHLIGHT_MODE ? -1 : toColor;
        otherCirclesColorRes = modes == Modes.HIGHLIGHT_MODE ? -1 : fromColor;

        activeCirclePaint.setColor(activeCircleColorRes);
        activeCirclePaint.setStrokeWidth(activeStrokeWidth);
        if (fillActiveCircle) {
            activeCirclePaint.setStyle(Paint.Style.FILL);
            drawCircle(activeBitmapCircle, true, activeCircleDiameter, 0, activeCirclePaint);
        } else {
            activeCirclePaint.setStyle(Paint.Style.STROKE);
            drawCircle(activeBitmapCircle, false, activeCircleDiameter, activeStrokeWidth, activeCirclePaint);
        }

        otherCirclesPaint.setAntiAlias(true);
        otherCirclesPaint.setDither(true);
        otherCirclesPaint.setColor(otherCirclesColorRes);
        otherCirclesPaint.setStrokeWidth(otherStrokeWidth);
        if (fillOtherCircles) {
            otherCirclesPaint.setStyle(Paint.Style.FILL);
            drawCircle(otherBitmapCircle, true, otherCircleDiameter, 0, otherCirclesPaint);
        } else {
            otherCirclesPaint.setStyle(Paint.Style.STROKE);
            drawCircle(otherBitmapCircle, false, otherCircleDiameter, otherStrokeWidth, otherCirclesPaint);
        }
    }

    private void switchActionMode() {
        switch (modes) {
            case EXCHANGE_MODE:
                currentMode = new ExchangeMode();
                break;
            case HIGHLIGHT_MODE:
                // Reallocated with the current count so fillCircleArray can index it for every
                // circle.
                customBitmapPositions = new boolean[count];
                setCustomBitmapPositions(customBitmapPositions);
                currentMode = new HighlightMode(fromColor, toColor);
                break;
        }
    }

    /**
     * draw points for fill in HIGHLIGHT_MODE
     * @param customBitmapPositions - positions to draw
     */
    private void setCustomBitmapPositions(boolean[] customBitmapPositions) {
        for (int i = 0; i < customBitmapPositions.length; i++) {
            // Even slots get the custom drawable, odd slots the inactive circle; with count 5 that
            // is slots 0, 2 and 4.
            if (i % 2 == 0) {
                customBitmapPositions[i] = true;
            }
        }
    }

    /**
     * draws circle to bitmap canvas
     * @param bitmap - bitmap to draw
     * @param fill - is fill
     * @param diameter - circle diameter
     * @param strokeWidth - stroke width
     * @param paint - paint to draw
     */
    private void drawCircle(Bitmap bitmap, boolean fill, int diameter, int strokeWidth, Paint paint) {
        Canvas canvas = new Canvas(bitmap);
        if (fill) {
            canvas.drawCircle(maxDiameter / 2, maxDiameter / 2, diameter / 2, paint);
        } else {
            // A stroke is centered on its radius, so adding half the stroke width puts its inner
            // edge at diameter / 2 and its outer edge at diameter / 2 + strokeWidth, which fits
            // inside the maxDiameter cell.
            canvas.drawCircle(maxDiameter / 2, maxDiameter / 2, (diameter / 2) + (strokeWidth / 2), paint);
        }
    }

    /**
     * draws bitmaps to cicrles array
     */
    private void fillCircleArray() {
        if (modes == Modes.HIGHLIGHT_MODE) {
            if(customBitmapPositions == null) {
                throw new NullPointerException("In HIGHLIGHT_MODE you must set before customBitmapPositions");
            }
            for (int i = 0; i < circles.length; i++) {
                // Both bitmap slots get the same image, since HighlightMode draws only fillBitmap
                // and tints it.
                if (customBitmapPositions[i]) {
                    circles[i] = new CircleBitmap(customBitmap, customBitmap, positions[i], yOffset);
                } else {
                    circles[i] = new CircleBitmap(otherBitmapCircle, otherBitmapCircle, positions[i], 0);
                }
            }
        } else {
            for(int i = 0 ; i < positions.length ; i++) {
                // Exchange mode uses the active bitmap only for the moving indicator and the
                // inactive bitmap for every resting circle.
                circles[i] = new CircleBitmap(activeBitmapCircle, otherBitmapCircle, positions[i], 0);
            }
        }
    }

    //==================================================================//
    //                      DRAW CALLS
    //==================================================================//

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circles.length != 0) {
            currentMode.execute(canvas, circles, delta, shiftOffset, deltaPosition, count);
        }
    }

    //==================================================================//


    private void setDefaultModeFromAttrs(int mode) {
        // Values other than 0 and 1 leave modes unchanged.
        switch (mode) {
            case 0: modes = Modes.EXCHANGE_MODE;
                break;
            case 1: modes = Modes.HIGHLIGHT_MODE;
                break;
        }
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleIndicator);
        // The indexes are positions in the R.styleable.BubbleIndicator array, so they must match
        // its attribute order; each read falls back to a resource default.
        activeCircleColorRes = toColor = typedArray.getColor(0, ResHelper.getColor(R.color.GREEN));
        otherCirclesColorRes = fromColor = typedArray.getColor(1, ResHelper.getColor(R.color.LIGHT_GREY));
        otherCircleDiameter = (int) typedArray.getDimension(2, resources.getDimension(R.dimen.default_radius));
        activeCircleDiameter = (int) typedArray.getDimension(3, resources.getDimension(R.dimen.default_radius));
        activeStrokeWidth = (int) typedArray.getDimension(4, resources.getDimension(R.dimen.default_stroke_width));
        otherStrokeWidth = (int) typedArray.getDimension(5, resources.getDimension(R.dimen.default_stroke_width));
        padding = (int) typedArray.getDimension(6, resources.getDimension(R.dimen.default_padding));
        fillActiveCircle = typedArray.getBoolean(9, false);
        fillOtherCircles = typedArray.getBoolean(10, true);
        customDrawableId = typedArray.getResourceId(8, android.R.drawable.ic_menu_camera);
        // The attribute default 0 selects EXCHANGE_MODE, which replaces the field's HIGHLIGHT_MODE
        // default whenever the view is built from attributes.
        setDefaultModeFromAttrs(typedArray.getInt(7, 0));
        typedArray.recycle();
        requestLayout();
        initTools();
    }
}
