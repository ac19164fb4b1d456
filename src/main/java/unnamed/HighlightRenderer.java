/*
 * Draws the pager's bubble indicator in three steps. Every upper slot first gets its normal bitmap
 * in the normal tint. The current slot's active bitmap is then drawn over it in the highlight
 * tint, with opacity falling as offsetX grows. While offsetX is above 0, the next slot's active
 * bitmap is also drawn with the opposite opacity, so the highlight moves across.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Draws every bubble in the normal colour and the current one in the highlight colour; while the
 * pager scrolls, the highlight fades from the current bubble into the next.
 */
public class HighlightRenderer implements CanvasRenderer {

    /**
     * Its alpha is changed on every draw, so it is reset before each highlighted bitmap.
     */
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightRenderer(int highlightColor, int normalColor) {
        // SRC_IN keeps each bitmap's shape and replaces its colours with the given colour.
        highlightPaint.setColorFilter(new PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC_IN));
        normalPaint.setColorFilter(new PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public void drawSlide(Canvas canvas, BitmapSlot[] bitmapSlots, float destinationEndX, float offsetX, int currentUpperSlot, int upperSlotsCount) {
        // Draws the first upperSlotsCount slots, so bitmapSlots must hold at least that many.
        for (int i = 0; i < upperSlotsCount; i++) {
            canvas.drawBitmap(bitmapSlots[i].bitmap, bitmapSlots[i].x, 0, normalPaint);
        }

        // offsetX runs 0 to 1; for example, at 0.25 the current slot gets alpha round(255 × 0.75)
        // = 191.
        highlightPaint.setAlpha(Math.round(255 * (1 - offsetX)));
        canvas.drawBitmap(bitmapSlots[currentUpperSlot].activeBitmap, bitmapSlots[currentUpperSlot].x, 0, highlightPaint);

        int next = currentUpperSlot + 1;
        // Skipped when not scrolling (offsetX 0) or when the current slot is the last one; at
        // offsetX 0.25 the next slot gets alpha 64.
        if (offsetX > 0 && next < upperSlotsCount) {
            highlightPaint.setAlpha(Math.round(255 * offsetX));
            canvas.drawBitmap(bitmapSlots[next].activeBitmap, bitmapSlots[next].x, 0, highlightPaint);
        }
    }
}
