/*
 * Single-method contract that renders text contents into a ZXing BitMatrix for a barcode format,
 * pixel size and raw hint map, failing with WriterException.
 */
package unnamed;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface AdFactory {
    BitMatrix create(String contents,
                      BarcodeFormat format,
                      int width,
                      int height,
                      Map hints) throws WriterException;
}
