// Stand-in for com.stanko.image.ImageUtils (the author's own library, not served): bitmap loading
// and scaling.
package com.stanko.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getBitmapFromResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Scales to the given height and width; a side given as 0 follows the other one so the aspect
     * ratio stays.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        if (bitmap == null || (newHeight <= 0 && newWidth <= 0)) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (newHeight <= 0) {
            newHeight = Math.max(1, Math.round(height * (newWidth / (float) width)));
        } else if (newWidth <= 0) {
            newWidth = Math.max(1, Math.round(width * (newHeight / (float) height)));
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /** Scales so that the longer side is maxSize, keeping the aspect ratio. */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int maxSize, boolean filter) {
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = maxSize / (float) Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)),
                Math.max(1, Math.round(height * ratio)), filter);
    }
}
