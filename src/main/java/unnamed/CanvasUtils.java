/*
 * Saves a canvas layer with an alpha value and picks the saveLayerAlpha overload by the device's
 * API level.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;

public abstract class CanvasUtils {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        // Above LOLLIPOP the flagless overload is used; at LOLLIPOP and below, ALL_SAVE_FLAG is
        // passed explicitly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        else {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
