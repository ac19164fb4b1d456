/*
 * Draws a row of circle or icon bitmaps as a pager indicator and passes the pager's scroll
 * progress to a renderer that paints them. Sizes, colors, mode and icon come from XML attributes.
 * rebuild() then derives the bitmap size, draws the bitmaps, picks the renderer for the mode, lays
 * out the item offsets and pairs each offset with its bitmaps. Attaching a pager resets the count
 * to the adapter's count and rebuilds, and each scroll callback stores the page index and offset,
 * then redraws. onMeasure sizes the view exactly to fit the row.
 */
package ua.selnezo.view.bi;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ua.selnezo.R;

import unnamed.BitmapSlot;
import unnamed.CanvasRenderer;
import unnamed.HighlightRenderer;
import unnamed.IndicatorMode;
import unnamed.ResourceUtils;
import unnamed.SlideRenderer;

public class BubbleIndicator extends View {

    private final Resources resources;

    /**
     * Used as a diameter, because drawCircle draws with half of this value. The same holds for
     * radius.
     */
    private int selectedRadius;

    private int radius;

    private int strokeWidth;

    private int selectedStrokeWidth;

    private int spacing;

    /**
     * Side length of each square bitmap and the view's height. Set by updateSizes.
     */
    private int bitmapSize;

    private boolean filled;

    private boolean selectedFilled;

    private int selectedColor;

    private int primaryColor;

    private int primaryColorDefault;

    private int secondaryColorDefault;

    /**
     * Only a scratch value for computePositions.
     */
    private int itemOffset;

    private int count;

    /**
     * Fraction scrolled toward the next page, as reported by the pager.
     */
    private float scrollOffset;

    /**
     * Distance in pixels between neighbouring items, passed to the renderer.
     */
    private float stepSize;

    private BitmapSlot[] items;

    /**
     * Left edge of each item, in pixels from the view's start.
     */
    private int[] positions;

    private Paint unselectedPaint;

    private Paint selectedPaint;

    private Bitmap unselectedBitmap;

    private Bitmap selectedBitmap;

    private Bitmap customBitmap;

    private int iconResId;

    private int customBitmapOffset;

    /**
     * Per item, whether the custom icon replaces the selected circle in HIGHLIGHT_MODE.
     */
    private boolean[] highlighted;

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private CanvasRenderer renderer;

    private IndicatorMode mode;

    /**
     * Page index from the last onPageScrolled call. It starts at 1.
     */
    private int deltaPosition;

    public BubbleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resources = this.getResources();
        this.selectedRadius = 10;
        this.radius = 10;
        this.spacing = 10;
        this.unselectedPaint = new Paint();
        this.selectedPaint = new Paint();
        this.selectedColor = -1;
        this.primaryColor = -1;
        // readAttributes overwrites the colors and sizes but not this count, so construction
        // builds bitmaps and positions for three items until a pager or setCount changes it.
        this.count = 3;
        this.deltaPosition = 1;
        this.positions = new int[this.count];
        this.items = new BitmapSlot[this.count];
        this.highlighted = new boolean[this.count];
        // Kept only if the indicatorMode attribute holds neither 0 nor 1. The attribute itself
        // defaults to 0, which is EXCHANGE_MODE.
        this.mode = IndicatorMode.HIGHLIGHT_MODE;
        this.readAttributes(attrs);
    }

    /**
     * These static helpers let the anonymous pager listener write the private fields.
     */
    static void updateDeltaPosition(BubbleIndicator indicator, int deltaPosition) {
        indicator.deltaPosition = deltaPosition;
    }

    static void updateScrollOffset(BubbleIndicator indicator, float scrollOffset) {
        indicator.scrollOffset = scrollOffset;
    }

    /**
     * Fits the icon into one item. A wide icon becomes bitmapSize by radius, a tall one radius by
     * bitmapSize, and a square one radius by radius. For example, a 64x32 icon with radius 10 and
     * bitmapSize 14 becomes 14x10.
     */
    private int[] computeScaledSize(Bitmap bitmap) {
        if (bitmap == null) {
            return new int[]{0,0};
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] params = new int[2];
            if (width > height) {
                params[0] = this.bitmapSize;
                params[1] = this.radius;
            } else if (width < height) {
                params[0] = this.radius;
                params[1] = this.bitmapSize;
            } else {
                params[0] = params[1] = this.radius;
            }

            return params;
        }
    }

    private void updateSizes() {
        // A filled style overwrites the stored stroke width with 0.
        this.strokeWidth = this.filled ? 0 : this.strokeWidth;
        this.selectedStrokeWidth = this.selectedFilled ? 0 : this.selectedStrokeWidth;
        int minimumSize = this.radius + 2 * this.strokeWidth;
        int selectedMinimumSize = this.selectedRadius + 2 * this.selectedStrokeWidth;
        // The bitmap must hold the larger of the two circles. Radius 10 with stroke 2 gives 14,
        // and a filled selected radius of 10 gives 10, so bitmapSize is 14.
        this.bitmapSize = minimumSize > selectedMinimumSize ? minimumSize : selectedMinimumSize;
    }

    private int getBitmapSize() {
        return this.bitmapSize;
    }

    private int computeTotalWidth() {
        // For example, 3 items of 14 px with 10 px spacing give 42 + 20 = 62 px.
        return this.bitmapSize * this.count + this.spacing * (this.count - 1);
    }

    /**
     * Requires a pager with an adapter. The count is read once here, so later adapter changes are
     * not picked up. Each call registers a new scroll listener in place of the previous one.
     */
    private void attachPager() {
        if (this.viewPager == null) {
            throw new NullPointerException(this.getResources().getString(R.string.bi_exception_set_view_pager));
        } else {
            // The adapter count replaces any count set earlier through setCount.
            this.count = this.viewPager.getAdapter().getCount();
            this.rebuild();
            this.requestLayout();
            this.pageChangeListener = new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position is the page at the left edge and positionOffset the fraction
                    // scrolled toward the next one. Both feed onDraw.
                    BubbleIndicator.updateDeltaPosition(BubbleIndicator.this, position);
                    BubbleIndicator.updateScrollOffset(BubbleIndicator.this, positionOffset);
                    BubbleIndicator.this.invalidate();
                }

                public void onPageSelected(int position) {
                }

                public void onPageScrollStateChanged(int state) {
                }
            };
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        }
    }

    private void createBitmaps() {
        // Fresh transparent bitmaps on each rebuild, so circles of an earlier size or color do not
        // remain.
        this.unselectedBitmap = Bitmap.createBitmap(this.bitmapSize, this.bitmapSize, Bitmap.Config.ARGB_8888);
        this.selectedBitmap = Bitmap.createBitmap(this.bitmapSize, this.bitmapSize, Bitmap.Config.ARGB_8888);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the icon from iconResId, which defaults to the platform camera drawable.
        this.customBitmap = BitmapFactory.decodeResource(this.resources, this.iconResId, options);
        int[] params = this.computeScaledSize(this.customBitmap);
        this.customBitmap = Bitmap.createScaledBitmap(this.customBitmap, params[0], params[1], true);
        // Vertical inset that centres the scaled icon: bitmapSize 14 and icon height 10 give 2.
        this.customBitmapOffset = (this.bitmapSize - this.customBitmap.getHeight()) / 2;
    }

    private void drawCircle(Bitmap bitmap, boolean filled, int radius, int strokeWidth, Paint paint) {
        Canvas canvas = new Canvas(bitmap);
        if (filled) {
            // Centred in the bitmap with half the given value as radius, so the disc spans that
            // value in pixels.
            canvas.drawCircle(this.bitmapSize / 2, this.bitmapSize / 2, radius / 2, paint);
        } else {
            // The stroke is centred on the path, so adding half the stroke width puts it just
            // outside the disc. Radius 10 and stroke 2 give a path radius of 6, the stroke covers
            // 5 to 7, and the outer diameter of 14 matches bitmapSize.
            canvas.drawCircle(this.bitmapSize / 2, this.bitmapSize / 2, radius / 2 + strokeWidth / 2, paint);
        }

    }

    private void buildItems() {
        int i;
        if (this.mode == IndicatorMode.HIGHLIGHT_MODE) {
            if (this.highlighted == null) {
                throw new NullPointerException("In HIGHLIGHT_MODE you must set before customBitmapPositions");
            }

            for (i = 0; i < this.items.length; ++i) {
                // Marked items show the icon in both states with its vertical offset. The others
                // show the selected circle in both states.
                if (this.highlighted[i]) {
                    this.items[i] = new BitmapSlot(this.customBitmap, this.customBitmap, this.positions[i], this.customBitmapOffset);
                } else {
                    this.items[i] = new BitmapSlot(this.selectedBitmap, this.selectedBitmap, this.positions[i], 0);
                }
            }
        } else {
            for (i = 0; i < this.positions.length; ++i) {
                // Each item pairs the unselected and selected circle at its offset.
                this.items[i] = new BitmapSlot(this.unselectedBitmap, this.selectedBitmap, this.positions[i], 0);
            }
        }

    }

    private void rebuild() {
        // Order matters. The size must be known before the bitmaps are made, the bitmaps must
        // exist before initPaints draws into them, and createRenderer and computePositions size
        // the highlight and item arrays to count before buildItems fills them.
        this.updateSizes();
        this.createBitmaps();
        this.initPaints();
        this.createRenderer();
        this.computePositions();
        this.buildItems();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.BubbleIndicator);
        this.primaryColorDefault = a.getColor(R.styleable.BubbleIndicator_circleColor, ResourceUtils.getColor(R.color.colorIndicator));
        this.primaryColor = this.primaryColorDefault;
        this.secondaryColorDefault = a.getColor(R.styleable.BubbleIndicator_selectedColor, ResourceUtils.getColor(R.color.colorSelectedIndicator));
        this.selectedColor = this.secondaryColorDefault;
        this.selectedRadius = (int) a.getDimension(R.styleable.BubbleIndicator_selectedRadius, this.resources.getDimension(R.dimen.bi_default_radius));
        this.radius = (int) a.getDimension(R.styleable.BubbleIndicator_circleRadius, this.resources.getDimension(R.dimen.bi_default_radius));
        this.strokeWidth = (int) a.getDimension(R.styleable.BubbleIndicator_circleStrokeWidth, this.resources.getDimension(R.dimen.bi_default_stroke_width));
        this.selectedStrokeWidth = (int) a.getDimension(R.styleable.BubbleIndicator_selectedStrokeWidth, this.resources.getDimension(R.dimen.bi_default_stroke_width));
        this.spacing = (int) a.getDimension(R.styleable.BubbleIndicator_itemSpacing, this.resources.getDimension(R.dimen.bi_default_spacing));
        this.filled = a.getBoolean(R.styleable.BubbleIndicator_normalFilled, false);
        this.selectedFilled = a.getBoolean(R.styleable.BubbleIndicator_selectedFilled, true);
        this.iconResId = a.getResourceId(R.styleable.BubbleIndicator_modeIcon, android.R.drawable.ic_menu_camera);
        this.setDefaultModeFromAttrs(a.getInt(R.styleable.BubbleIndicator_indicatorMode, 0));
        a.recycle();
        this.requestLayout();
        // Building here makes the view drawable before any pager is attached.
        this.rebuild();
    }

    private void computePositions() {
        this.positions = new int[this.count];
        this.items = new BitmapSlot[this.count];

        for (int i = 0; i < this.count; ++i) {
            if (i >= 1) {
                // Each item starts one bitmap plus one gap after the previous one: bitmapSize 14
                // and spacing 10 give offsets 0, 24 and 48.
                this.itemOffset = this.bitmapSize * i + this.spacing * i;
            } else {
                this.itemOffset = 0;
            }

            this.positions[i] = this.itemOffset;
        }

        if (this.count >= 2) {
            // With fewer than two items, stepSize keeps its previous value, which is 0 at first.
            this.stepSize = (float) (this.positions[this.count - 1] - this.positions[this.count - 2]);
        }

    }

    private void createRenderer() {
        switch (this.mode) {
            case EXCHANGE_MODE:
                this.renderer = new SlideRenderer();
                break;
            case HIGHLIGHT_MODE:
                // Recreated at the current count, so earlier flags are discarded. The attribute
                // colors go to the renderer.
                this.highlighted = new boolean[this.count];
                this.setCustomBitmapPositions(this.highlighted);
                this.renderer = new HighlightRenderer(this.secondaryColorDefault, this.primaryColorDefault);
        }
    }

    private void initPaints() {
        this.unselectedPaint.setAntiAlias(true);
        this.unselectedPaint.setDither(true);
        if (this.mode == IndicatorMode.HIGHLIGHT_MODE) {
            // In HIGHLIGHT_MODE both circles are painted opaque white, which is -1 as an ARGB int.
            this.primaryColor = -1;
            this.selectedColor = -1;
        } else {
            this.primaryColor = this.primaryColorDefault;
            this.selectedColor = this.secondaryColorDefault;
        }

        this.unselectedPaint.setColor(this.primaryColor);
        this.unselectedPaint.setStrokeWidth(this.strokeWidth);
        if (this.filled) {
            this.unselectedPaint.setStyle(Paint.Style.FILL);
            this.drawCircle(this.unselectedBitmap, true, this.radius, 0, this.unselectedPaint);
        } else {
            this.unselectedPaint.setStyle(Paint.Style.STROKE);
            this.drawCircle(this.unselectedBitmap, false, this.radius, this.strokeWidth, this.unselectedPaint);
        }

        this.selectedPaint.setAntiAlias(true);
        this.selectedPaint.setDither(true);
        this.selectedPaint.setColor(this.selectedColor);
        this.selectedPaint.setStrokeWidth(this.selectedStrokeWidth);
        if (this.selectedFilled) {
            this.selectedPaint.setStyle(Paint.Style.FILL);
            this.drawCircle(this.selectedBitmap, true, this.selectedRadius, 0, this.selectedPaint);
        } else {
            this.selectedPaint.setStyle(Paint.Style.STROKE);
            this.drawCircle(this.selectedBitmap, false, this.selectedRadius, this.selectedStrokeWidth, this.selectedPaint);
        }

    }

    private void setCustomBitmapPositions(boolean[] customBitmapPositions) {
        for (int i = 0; i < customBitmapPositions.length; ++i) {
            // Marks even indexes only, and odd ones keep the false of the fresh array. For
            // example, a count of 5 marks 0, 2 and 4.
            if (i % 2 == 0) {
                customBitmapPositions[i] = true;
            }
        }

    }

    private void setDefaultModeFromAttrs(int mode) {
        switch (mode) {
            // Values other than 0 and 1 keep the current mode.
            case 0:
                this.mode = IndicatorMode.EXCHANGE_MODE;
                break;
            case 1:
                this.mode = IndicatorMode.HIGHLIGHT_MODE;
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no items, for example after setCount(0).
        if (this.items.length != 0) {
            this.renderer.drawSlide(canvas, this.items, this.stepSize, this.scrollOffset, this.deltaPosition, this.count);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored. The view is exactly as wide as the row and as tall as
        // one bitmap.
        super.onMeasure(MeasureSpec.makeMeasureSpec(this.computeTotalWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getBitmapSize(), MeasureSpec.EXACTLY));
    }

    /**
     * A layout is requested so that the new width is measured.
     */
    public void setCount(int count) {
        this.count = count;
        this.positions = new int[count];
        this.items = new BitmapSlot[count];
        this.rebuild();
        this.requestLayout();
    }

    public void setDeltaPosition(int deltaPosition) {
        this.deltaPosition = deltaPosition;
        this.invalidate();
    }

    public void setMode(IndicatorMode mode) {
        this.mode = mode;
        // No layout is requested because neither the bitmap size nor the row width depends on the
        // mode.
        this.rebuild();
    }

    public void setViewPager(ViewPager viewPager) {
        // The listener is removed from the previous pager first so that the old pager stops
        // driving this view.
        if (this.viewPager != null && this.pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.viewPager = viewPager;
        this.attachPager();
    }

}
