/*
 * Static helper that writes the given ColorSpace into the outColorSpace field of the caller's
 * BitmapFactory options, changing that object in place.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class BitmapOptionsHelper {
    public static void setColorSpace(BitmapFactory.Options bitmapFactoryOptions, ColorSpace colorSpace) {
        bitmapFactoryOptions.outColorSpace = colorSpace;
    }
}
