package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

/**
 * Decodes the modules of a QR Code that was already located and extracted from an image.
 */
public final class DataMatrixDecoder {

  private final ReedSolomonDecoder rsDecoder;

  public DataMatrixDecoder() {
    this.rsDecoder = new ReedSolomonDecoder(GaloisField.ZERO_BASED_FIELD);
  }

  /**
   * Decodes a QR Code represented as a {@link BitMatrix}. A 1 or "true" is taken to mean a black module.
   *
   * @param bits booleans representing white/black QR Code modules
   * @return text and bytes encoded within the QR Code
   * @throws FormatException       if the QR Code cannot be decoded
   * @throws ChecksumException     if error correction fails
   */
  public DecoderResult decode(BitMatrix bits, Map hints) {
    try {
      // Construct a parser
      BitMatrixParser parser = new BitMatrixParser(bits);
      // The first failure is kept so that, if the mirrored attempt also fails, the caller sees the
      // original error, FormatException before ChecksumException.
      FormatException fe = null;
      ChecksumException ce = null;
      try {

        return decodeCodewords(parser, hints);

      } catch (FormatException e) {
        fe = e;
      } catch (ChecksumException e) {
        ce = e;
      }

      // The same parser is reused: remask first restores the matrix, then the mirrored flags and
      // reads apply.
      try {

        // Revert the bit matrix
        parser.remask();

        // Will be attempting a mirrored reading of the version and format info.
        parser.setMirror(true);

        // Preemptively read the version.
        parser.readVersion();

        // Preemptively read the format information.
        parser.readFormatInformation();

        /*
         * Since we're here, this means we have successfully detected some kind
         * of version and format information when mirrored. This is a good sign,
         * that the QR code may be mirrored, and we should try once more with a
         * mirrored content.
         */
        // Prepare for a mirrored reading.
        parser.mirror();

        DecoderResult result = decodeCodewords(parser, hints);

        // Only results of the mirrored pass get these flags.
        result.setResultFlags(new ResultFlags(true));

        return result;
      } catch (FormatException | ChecksumException e) {
        // Throw the exception from the original reading
        if (fe != null) {
          throw fe;
        }
        // Reaching here with fe null means the first attempt set ce, so ce is never null here.
        throw ce;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private int correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
    int numCodewords = codewordBytes.length;
    // First read into an array of ints
    int[] codewordsInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      // Masking turns signed bytes into 0..255; for example (byte) 0xF0, which is -16, becomes
      // 240.
      codewordsInts[i] = codewordBytes[i] & 0xFF;
    }
    // For example, 26 codewords with 19 data codewords leave 7 for error correction.
    int numECCodewords = codewordBytes.length - numDataCodewords;
    try {
      int errorCount = rsDecoder.decode(codewordsInts, numECCodewords);
      // Copy back into array of bytes -- only need to worry
      // about the bytes that were data
      for (int i = 0; i < numDataCodewords; i++) {
        // Only data codewords are written back; the error-correction part of the array keeps its
        // read values.
        codewordBytes[i] = (byte) codewordsInts[i];
      }
      return errorCount;
    } catch (ReedSolomonException e) {
      throw ChecksumException.a();
    }
  }

  private DecoderResult decodeCodewords(BitMatrixParser parser, Map hints)
      throws FormatException, ChecksumException {
    Version2 version = parser.readVersion();
    ErrorCorrectionLevel ecLevel = parser.readFormatInformation().getEcBlocks();

    // Read codewords
    byte[] codewords = parser.getCodewords();
    // Separate into data blocks
    DataBlock[] dataBlocks = DataBlock.getDataBlocks(codewords, version, ecLevel);

    // Count total number of data bytes
    int totalBytes = 0;
    for (DataBlock db : dataBlocks) {
      totalBytes += db.getNumDataCodewords();
    }
    // Data codewords of all blocks are concatenated in block order; error-correction codewords are
    // dropped.
    byte[] resultBytes = new byte[totalBytes];
    int errorsCorrected = 0;
    int resultOffset = 0;
    // Error-correct and copy data blocks together into a stream of bytes
    for (DataBlock dataBlock : dataBlocks) {
      byte[] codewordBytes = dataBlock.getCodewords();
      int numDataCodewords = dataBlock.getNumDataCodewords();
      errorsCorrected += correctErrors(codewordBytes, numDataCodewords);

      for (int i = 0; i < numDataCodewords; i++) {
        resultBytes[resultOffset++] = codewordBytes[i];
      }
    }

    // Decode the contents of that stream of bytes
    DecoderResult result = DecodedBitStreamParser.decode(resultBytes, version, ecLevel, hints);
    result.setErrorsCorrected(errorsCorrected);
    return result;
  }

  // Lets checked exceptions pass through a method that does not declare them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so any Throwable passes, and T inferring as
    // RuntimeException means callers need no throws clause. The return type lets callers write
    // "throw rethrow(t)".
    throw (T) thrown;
  }
}
