/*
 * Performs one step of the base-mode (mode 0) text encoder, writing codewords into the shared
 * EncodingState and advancing its pos. A step packs two digits into one codeword, writes a latch
 * and hands over to another mode, writes an extended character as two codewords, or writes a plain
 * character as one. Callers invoke encode repeatedly while this mode is active.
 */
package unnamed;

/**
 * Encodes text in ASCII mode, packing two consecutive digits into a single codeword.
 */
final class DigitPairEncoder implements ModeEncoder {

  @Override
  public void encode(EncodingState context) {
    // A pair is packed only when both characters are digits. A lone digit falls through to the
    // single-character path.
    if (EncodingUtils.consecutiveDigitCount(context.message(), context.pos) >= 2) {
      //encode two digits as one "digit pair" codeword
      char c1 = context.message().charAt(context.pos);
      char c2 = context.message().charAt(context.pos + 1);
      char newCW = encodeDigitPair(c1, c2);
      context.writeCodeword((char) newCW);
      context.pos += 2;
    } else {
      int c = context.currentChar();

      int newMode = EncodingUtils.nextMode(context.message(), context.pos,
          getEncodingMode());

      // pos is not advanced after a latch, so the current character is left for the mode that was
      // switched to. Only modes 1 to 5 have a latch codeword here.
      if (newMode != getEncodingMode()) {
        // Write the latch codeword and switch to the new mode
        switch (newMode) {
          case 1:
            context.writeCodeword('\u00e6');
            context.switchMode(1);
            break;
          case 2:
            context.writeCodeword('\u00ef');
            context.switchMode(2);
            break;
          case 3:
            context.writeCodeword('\u00ee');
            context.switchMode(3);
            break;
          case 4:
            context.writeCodeword('\u00f0');
            context.switchMode(4);
            break;
          case 5:
            context.writeCodeword('\u00e7');
            context.switchMode(5);
            break;
          default:
            throw new IllegalStateException("Illegal mode: " + newMode);
        }
      } else if (EncodingUtils.isExtendedAscii((char) c)) {
        context.writeCodeword('\u00eb');
        // Characters 128 and up take a prefix codeword followed by c minus 127. For example, 200
        // is written as the prefix and then 73.
        c = c - 128 + 1; //Extended Table!!!
        context.writeCodeword((char)c);
        context.pos++;
      } else {
        // Plain ASCII codeword
        context.writeCodeword((char) (c + 1));
        // In the plain case each character is written as its code plus one, so 'A' (65) becomes
        // 66.
        context.pos++;
      }
    }
  }

  public int getEncodingMode() {
    return 0;
  }

  private static char encodeDigitPair(char c1, char c2) {
    if (!EncodingUtils.isDigit(c1) || !EncodingUtils.isDigit(c2)) {
      throw new IllegalArgumentException("not digits: " + c1 + c2);
    }
    // Two digit values are combined into 0 to 99 and offset by 130. For example, "4" and "7" give
    // 47 + 130 = 177, so a pair codeword falls in 130 to 229.
    return (char) ((c1 - 48) * 10 + (c2 - 48) + 130);
  }

}
