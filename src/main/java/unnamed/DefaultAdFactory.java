/*
 * Encodes a string into a BitMatrix by choosing the ZXing writer that matches the requested
 * barcode format and passing it the contents, size and hints unchanged. Each call builds a new
 * writer, so nothing is kept between calls.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class DefaultAdFactory implements AdFactory {
    @Override // unnamed.AdFactory
    public BitMatrix create(String service, BarcodeFormat format, int codeWidth, int codeHeight, Map hints) throws WriterException {
        Writer encoder;
        switch (format) {
            case AZTEC:
                encoder = new AztecWriter();
                break;
            case EAN_13:
                encoder = new EAN13Writer();
                break;
            case UPC_A:
                encoder = new UPCAWriter();
                break;
            case CODE_128:
                encoder = new Code128Writer();
                break;
            case CODABAR:
                encoder = new CodaBarWriter();
                break;
            case PDF_417:
                encoder = new PDF417Writer();
                break;
            case CODE_93:
                encoder = new Code93Writer();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixWriter();
                break;
            case EAN_8:
                encoder = new EAN8Writer();
                break;
            case CODE_39:
                encoder = new Code39Writer();
                break;
            case ITF:
                encoder = new ITFWriter();
                break;
            case UPC_E:
                encoder = new UPCEWriter();
                break;
            case QR_CODE:
                encoder = new QRCodeWriter();
                break;
            // Any BarcodeFormat value not matched above is rejected here with
            // IllegalArgumentException naming the format.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        // The writer receives the same format it was chosen for, and may itself throw
        // WriterException for contents it cannot encode.
        return encoder.encode(service, format, codeWidth, codeHeight, hints);
    }
}
