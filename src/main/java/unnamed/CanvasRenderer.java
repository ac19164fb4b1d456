package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the bubbles of a page indicator for the current scroll state.
 */
public interface CanvasRenderer {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * @param destinationEndX the distance one step covers
     * @param offsetX         how far the pager has scrolled towards the next page, 0 to 1
     */
    void drawSlide(Canvas canvas, BitmapSlot[] bitmapSlots, float destinationEndX, float offsetX,
                   int currentUpperSlot, int upperSlotsCount);
}
