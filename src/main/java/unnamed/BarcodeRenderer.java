package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws document and card numbers as barcodes: black bars on white, or on a transparent
 * background when asked.
 */
public final class BarcodeRenderer {

    private static final int QR_SIZE = 512;

    private BarcodeRenderer() {
    }

    public static Bitmap render(boolean transparentBackground, String text, BarcodeFormat format, int width, int height)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, Math.max(width, 1), Math.max(height, 1), hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int background = transparentBackground ? Color.TRANSPARENT : Color.WHITE;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** A CODE_128 barcode of the given size shown in the view; nothing is shown when it can't be made. */
    public static void render(boolean transparentBackground, String text, ImageView view, int height, int width) {
        try {
            view.setImageBitmap(render(transparentBackground, text, BarcodeFormat.CODE_128, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            ErrorLogger.logException(e);
        }
    }

    /** The text as a QR code in the view. */
    public static void render(boolean transparentBackground, String text, ImageView view) {
        try {
            view.setImageBitmap(render(transparentBackground, text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE));
        } catch (WriterException | IllegalArgumentException e) {
            ErrorLogger.logException(e);
        }
    }

    /** A CODE_128 barcode as wide as the screen in the view. */
    public static void drawBarcode(boolean transparentBackground, String text, ImageView view) {
        int width = VersionUtils.getBarcodeWidth();
        render(transparentBackground, text, view, Math.max(width / 4, 1), width);
    }
}
