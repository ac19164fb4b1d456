/*
 * Keeps every circle in place and only recolors it: resting circles get the second constructor
 * color, while the circle at deltaPosition fades from the first color to the second and the next
 * circle fades from the second to the first as shiftOffset goes from 0 to 1. LightingColorFilter
 * multiplies each pixel's channels, so white source bitmaps take the exact color.
 */
package ua.selnezo.views.bi.modes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import ua.selnezo.views.bi.CircleBitmap;

/**
 * highlighting mode
 */
public class HighlightMode implements Mode {

    private final Paint mHighLight = new Paint();
    private final Paint mNextHighLight = new Paint();
    private final int activeColor;
    private final int otherColor;
    private final int[] fromRgbColor;
    private final int[] toRgbColor;
    private final ColorFilter defaultColorFilter;

    public HighlightMode(int activeColor, int otherColor) {
        this.activeColor = activeColor;
        this.otherColor = otherColor;
        fromRgbColor = parseColorToRgb(activeColor);
        toRgbColor = parseColorToRgb(otherColor);
        defaultColorFilter = new LightingColorFilter(otherColor, 0);
    }

    @Override
    public void execute(Canvas canvas, CircleBitmap[] circles, float delta, float shiftOffset, int deltaPosition, int count) {
        // Linear per-channel blend; with a first red of 200, a second red of 100 and shiftOffset
        // 0.25, fromColor red is 175 and toColor red is 125; alpha is always opaque.
        int fromColor = Color.rgb((int) (fromRgbColor[0] + (toRgbColor[0] - fromRgbColor[0]) * shiftOffset),
                (int) (fromRgbColor[1] + (toRgbColor[1] - fromRgbColor[1]) * shiftOffset),
                (int) (fromRgbColor[2] + (toRgbColor[2] - fromRgbColor[2]) * shiftOffset));

        int toColor = Color.rgb((int) (toRgbColor[0] + (fromRgbColor[0] - toRgbColor[0]) * shiftOffset),
                (int) (toRgbColor[1] + (fromRgbColor[1] - toRgbColor[1]) * shiftOffset),
                (int) (toRgbColor[2] + (fromRgbColor[2] - toRgbColor[2]) * shiftOffset));

        mHighLight.setColorFilter(new LightingColorFilter(fromColor, 0));
        mNextHighLight.setColorFilter(new LightingColorFilter(toColor, 0));
        // paint is the Mode interface's static constant, so this filter stays set on the one Paint
        // that every Mode shares.
        paint.setColorFilter(defaultColorFilter);

        for (int i = 0; i < count; i++) {

            if ((i != deltaPosition) && (i != deltaPosition + 1)) {
                canvas.drawBitmap(circles[i].fillBitmap, circles[i].position, circles[i].yOffset, paint);
            }
            if (i == deltaPosition + 1) {
                canvas.drawBitmap(circles[i].fillBitmap, circles[i].position, circles[i].yOffset, mNextHighLight);
            }
            if (i == deltaPosition) {
                canvas.drawBitmap(circles[i].fillBitmap, circles[i].position, circles[i].yOffset, mHighLight);
            }
        }
    }

    private int[] parseColorToRgb(int hexColor) {
        // Extracts the 8-bit red, green and blue channels from a packed ARGB int, dropping alpha.
        int R = (hexColor >> 16) & 0xFF;
        int G = (hexColor >> 8) & 0xFF;
        int B = (hexColor) & 0xFF;
        return new int[]{R, G, B};
    }
}
