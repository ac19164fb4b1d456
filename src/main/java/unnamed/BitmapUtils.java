package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap decoding, cropping and saving.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * The centre of the bitmap cut to the given size; a side longer than the bitmap's is limited to
     * the bitmap's.
     */
    public static Bitmap cropToSize(Bitmap bitmap, int height, int width) {
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        int x = (bitmap.getWidth() - w) / 2;
        int y = (bitmap.getHeight() - h) / 2;
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /** Writes the bitmap as a JPEG of the given quality (0-100); false when writing fails. */
    public static boolean saveAsJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            ErrorLogger.logException(e);
            return false;
        }
    }
}
