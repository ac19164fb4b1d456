package unnamed;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a Data Matrix code as a BitMatrix 2D array of greyscale values.
 */
public final class DataMatrixWriter implements BitMatrixFactory {

  /**
   * Encode the given contents using the given BarcodeFormat at the given resolution.
   *
   * @param contents The value to be encoded.
   * @param format   The type of code to generate.
   * @param width    The preferred width of the barcode.
   * @param height   The preferred height of the barcode.
   * @param hints    Additional parameters to supply to the encoder.
   * @return {@link BitMatrix} representing encoded barcode image.
   */
  @Override
  public BitMatrix create(String contents, BarcodeFormat format,
                          int width, int height, Map hints) {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is accepted and yields the symbol at its own size with scale 1.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape; the min / max size hints are only validated
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    if (hints != null) {
      SymbolShapeHint requestedShape =
          (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      // Min and max sizes never reach SymbolInfo.lookup, which gets null for both, so they cannot
      // change the chosen symbol.
      HintValidator.validate(hints.get(EncodeHintType.MIN_SIZE));
      HintValidator.validate(hints.get(EncodeHintType.MAX_SIZE));
    }

    // High-level encoding
    String encoded;
    // Hint values go through toString and parseBoolean, so Boolean.TRUE and any case of "true"
    // both count; every other value means false.
    if (hints != null && hints.containsKey(EncodeHintType.DATA_MATRIX_COMPACT) &&
        Boolean.parseBoolean(hints.get(EncodeHintType.DATA_MATRIX_COMPACT).toString())) {
      boolean gs1 = hints.containsKey(EncodeHintType.GS1_FORMAT) &&
          Boolean.parseBoolean(hints.get(EncodeHintType.GS1_FORMAT).toString());

      Charset charset = null;
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Charset.forName throws for unknown or unsupported names.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }

      // 0x1D (ASCII group separator) is passed when GS1 is on, -1 otherwise.
      encoded = HighLevelEncoder.encodeHighLevel(contents, charset, gs1 ? 0x1D : -1, shape);
    } else {
      boolean forceC40 = false;
      if (hints != null && hints.containsKey(EncodeHintType.FORCE_C40)) {
        forceC40 = Boolean.parseBoolean(hints.get(EncodeHintType.FORCE_C40).toString());
      }
      // GS1 and CHARACTER_SET hints are not consulted on this path.
      encoded = MinimalEncoder.encodeMinimal(contents, shape, null, null, forceC40);
    }

    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, null, null, true);
    String codewords = ErrorCorrection.encodeErrorCorrection(encoded, symbolInfo);
    // The placement covers the data area only; the edge modules are added in placeModules.
    DefaultPlacement placement = new DefaultPlacement(
        codewords,
        symbolInfo.getSymbolDataWidth(),
        symbolInfo.getSymbolDataHeight());
    placement.place();

    // Low-level encoding
    return placeModules(placement, symbolInfo, width, height);
  }

  /**
   * Wraps each data region of matrixWidth x matrixHeight in a solid left column, a solid bottom
   * row, an alternating top row and an alternating right column. For example, one 8x8 data region
   * becomes a 10x10 symbol.
   */
  private static BitMatrix placeModules(DefaultPlacement placement, SymbolInfo symbolInfo,
                                        int width, int height) {
    int symbolWidth = symbolInfo.getSymbolDataWidth();
    int symbolHeight = symbolInfo.getSymbolDataHeight();

    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // The top edge comes before the first data row of each region.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    //Convert byte matrix to bit matrix
    return scaleMatrix(matrix, width, height);
  }

  private static BitMatrix scaleMatrix(ByteMatrix matrix, int width, int height) {
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // Integer scale taken from the tighter axis keeps modules square. For example, a 10x10 symbol
    // in 105x60 gives scale min(10, 6) = 6, left padding (105 - 60) / 2 = 22 and top padding 0.
    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    BitMatrix output;

    // remove padding if requested width and height are too small
    if (height < matrixHeight || width < matrixWidth) {
      leftPadding = 0;
      topPadding = 0;
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(width, height);
    }

    output.clear();
    for (int y = 0, row = topPadding; y < matrixHeight; y++, row += scale) {
      for (int x = 0, col = leftPadding; x < matrixWidth; x++, col += scale) {
        if (matrix.get(x, y) == 1) {
          output.setRegion(col, row, scale, scale);
        }
      }
    }

    return output;
  }

}
