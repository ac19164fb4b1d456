package unnamed;

import java.util.Map;

/**
 * Picks a writer for the requested BarcodeFormat and hands it every argument unchanged. A new
 * writer is created on each call, so calls share no writer state.
 */
public final class DefaultAdFactory implements AdFactory {
    @Override // unnamed.AdFactory
    public BitMatrix create(String service, BarcodeFormat format, int codeWidth, int codeHeight, Map hints) {
        AdFactory encoder;
        // A null format throws NullPointerException here, because Java cannot switch on a null
        // enum.
        switch (format) {
            case AZTEC:
                encoder = new AztecWriter();
                break;
            case EAN_13:
                encoder = new Ean13Writer();
                break;
            case UPC_A:
                encoder = new UpcAWriter();
                break;
            case CODE_128:
                encoder = new Code128Writer();
                break;
            case CODABAR:
                encoder = new CodabarWriter();
                break;
            case PDF_417:
                encoder = new Pdf417Writer();
                break;
            case CODE_93:
                encoder = new Code93Writer();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixWriter();
                break;
            case EAN_8:
                encoder = new Ean8Writer();
                break;
            case CODE_39:
                encoder = new Code39Writer();
                break;
            case ITF:
                encoder = new ItfWriter();
                break;
            case UPC_E:
                encoder = new UpcEWriter();
                break;
            case QR_CODE:
                encoder = new QrCodeWriter();
                break;
            // Any format without a case, such as a newly added enum value, is rejected and named
            // in the message.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        return encoder.create(service, format, codeWidth, codeHeight, hints);
    }
}
