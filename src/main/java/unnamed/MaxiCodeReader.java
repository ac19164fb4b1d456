package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

    /**
     * Grid sampling locates no finder points, so every result carries this empty array.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws NotFoundException      if a MaxiCode cannot be found
     * @throws FormatException        if a MaxiCode cannot be decoded
     * @throws ChecksumException      if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image,
                                    Map hints)
            throws NotFoundException, ChecksumException, FormatException {

        DecoderResult decoderResult = decoder.decode(MaxiCodeReader.sampleGrid(image.getBlackMatrix()), hints);
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);

        // The count of corrected errors is always recorded. The EC level is recorded only when the
        // decoder reports one.
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());

        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * No state is kept between decodes.
     */
    @Override
    public void reset() {
        // do nothing
    }


    /**
     * Assumes the symbol fills the enclosing rectangle exactly and samples the centre of each
     * module cell.
     */
    private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
        int[] rectangle = image.getEnclosingRectangle();
        // A null rectangle means the image has no black pixel.
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = rectangle[0];
        int top = rectangle[1];
        int width = rectangle[2];
        int height = rectangle[3];

        // Simple grid sample of the whole enclosing rectangle; odd rows are shifted by half a module.
        BitMatrix bits = new BitMatrix(30, 33); // MaxiCode is always 30x33
        for (int y = 0; y < 33; y++) {
            // Picks the row centre. For height 66, y=0 maps to row top+1 and y=32 to (2112+33)/33
            // = 65. The min keeps the index inside the rectangle.
            int iy = top + Math.min((y * height + height / 2) / 33, height - 1);
            for (int x = 0; x < 30; x++) {
                // Odd rows add width/2 before dividing by 30, which is half a module. For width
                // 60, x=0 gives 1 on even rows and 2 on odd rows. x=29 on an odd row gives 60,
                // which is clamped to 59.
                int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / 30, width - 1);
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }
}
