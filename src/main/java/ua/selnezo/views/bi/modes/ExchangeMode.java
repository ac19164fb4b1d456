/*
 * Animates one active circle sliding between neighbours: each resting circle is drawn in place,
 * the next circle moves left by delta * shiftOffset, and the active stroke bitmap moves right by
 * the same amount, drawn last so it sits on top. With delta 24 and shiftOffset 0.5 both move 12
 * pixels.
 */
package ua.selnezo.views.bi.modes;

import android.graphics.Canvas;

import ua.selnezo.views.bi.CircleBitmap;

/**
 * exchange mode for bubble indicator
 */
public class ExchangeMode implements Mode {
    @Override
    public void execute(Canvas canvas, CircleBitmap[] circles, float delta, float shiftOffset, int deltaPosition, int count) {
        float difference = (delta * shiftOffset);
        for (int i = 0; i < count; i++) {
            if ((i != deltaPosition) && (i != deltaPosition + 1)) {
                canvas.drawBitmap(circles[i].fillBitmap, circles[i].position, circles[i].yOffset, paint);
            }
            if (i == deltaPosition + 1) {
                canvas.drawBitmap(circles[i].fillBitmap, circles[i].position - (difference), circles[i].yOffset, paint);
            }
        }
        canvas.drawBitmap(circles[deltaPosition].strokeBitmap, circles[deltaPosition].position + (difference), circles[deltaPosition].yOffset, paint);
    }
}
