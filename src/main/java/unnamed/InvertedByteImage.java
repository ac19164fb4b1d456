/*
 * Presents another luminance source with every pixel value flipped from v to 255 - v, so
 * light-on-dark codes read as dark-on-light and the reverse.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

/**
 * Helper wrapper used to invert an underlying luminance source
 */
public final class InvertedByteImage extends LuminanceSource {

    private final LuminanceSource source;

    public InvertedByteImage(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    @Override
    public byte[] getMatrix() {
        byte[] matrix = source.getMatrix();
        int fullSize = getWidth() * getHeight();
        byte[] result = new byte[fullSize];
        for (int i = 0; i < fullSize; i++) {
            // Masking with 0xFF reads the signed byte as 0..255; for example, byte -1 (255)
            // becomes 0, and 0 becomes 255.
            result[i] = (byte) (255 - (matrix[i] & 0xFF));
        }
        return result;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Inverts in place the array that the source returns, which may be the row buffer the
        // caller passed in.
        byte[] sourceRow = source.getRow(y, row);
        int width = getWidth();
        for (int i = 0; i < width; i++) {
            sourceRow[i] = (byte) (255 - (sourceRow[i] & 0xFF));
        }
        return sourceRow;
    }

    @Override
    public LuminanceSource invert() {
        // Inverting twice hands back the original source instead of adding another wrapper.
        return source;
    }

    @Override
    public boolean isRotateSupported() {
        return source.isRotateSupported();
    }

    @Override
    public LuminanceSource rotateCounterClockwise() {
        // Rotation is delegated to the source, and the result is wrapped again so it stays
        // inverted.
        return new InvertedByteImage(source.rotateCounterClockwise());
    }

}
