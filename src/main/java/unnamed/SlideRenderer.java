/*
 * Draws a row of bitmap slots on a canvas during a slide animation. The current slot's active
 * bitmap shifts right, its right neighbour shifts left by the same amount, and the other slots
 * stay in place.
 */
package unnamed;

import android.graphics.Canvas;

public class SlideRenderer implements CanvasRenderer {

    @Override
    public void drawSlide(Canvas canvas, BitmapSlot[] bitmapSlots, float destinationEndX, float offsetX, int currentUpperSlot, int upperSlotsCount) {
        // For example, an end of 200 and an offset of 0.25 give a 50-pixel shift.
        final float renderRightSlotX = destinationEndX * offsetX;

        for (int i = 0; i < upperSlotsCount; i++) {
            if (i != currentUpperSlot && i != currentUpperSlot + 1) {
                canvas.drawBitmap(bitmapSlots[i].bitmap, bitmapSlots[i].x, 0, paint);
            }
            if (i == currentUpperSlot + 1) {
                canvas.drawBitmap(bitmapSlots[i].bitmap, bitmapSlots[i].x - renderRightSlotX, 0, paint);
            }
        }

        canvas.drawBitmap(bitmapSlots[currentUpperSlot].activeBitmap, bitmapSlots[currentUpperSlot].x + renderRightSlotX, 0, paint);
    }

}
