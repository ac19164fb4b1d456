package unnamed;

import android.graphics.Bitmap;

/**
 * One bubble of a page indicator: its normal and active images and where it is drawn.
 */
public class BitmapSlot {

    public final Bitmap bitmap;
    public final Bitmap activeBitmap;
    public final float x;
    public final float y;

    public BitmapSlot(Bitmap bitmap, Bitmap activeBitmap, int x, int y) {
        this.bitmap = bitmap;
        this.activeBitmap = activeBitmap;
        this.x = x;
        this.y = y;
    }
}
