/*
 * Holds, in final fields, the two bitmaps a Mode may draw for one circle plus that circle's left x
 * coordinate and top y offset.
 */
package ua.selnezo.views.bi;

import android.graphics.Bitmap;

public class CircleBitmap {

    public final Bitmap strokeBitmap;
    public final Bitmap fillBitmap;
    public final int position;
    public final int yOffset;

    public CircleBitmap(Bitmap strokeBitmap, Bitmap fillBitmap, int position, int yOffset) {
        this.strokeBitmap = strokeBitmap;
        this.fillBitmap = fillBitmap;
        this.position = position;
        this.yOffset = yOffset;
    }
}
