package unnamed;

/**
 * One block's codewords, data first and then error correction; dataCount says how many are data.
 */
final class DataBlock2 {
  private final int dataCount;
  private final byte[] codewords;

  private DataBlock2(int dataCount, byte[] codewords) {
    this.dataCount = dataCount;
    this.codewords = codewords;
  }

    /**
     * <p>When QR Codes use multiple data blocks, they are actually interleaved. That is, the first
     * byte of data block 1 to n is written, then the second bytes, and so on. This method will
     * separate the data into original blocks.</p>
     *
     * @param rawCodewords bytes as read directly from the QR Code
     * @param version version of the QR Code
     * @return DataBlocks containing original bytes, "de-interleaved" from representation in the
     *         QR Code
     */
    static DataBlock2[] deinterleave(byte[] rawCodewords, QrVersion version) {

        // Figure out the number and size of data blocks used by this version
        QrVersion.ECBlocks ecBlocks = version.getEcBlocks();

        // First count the total number of data blocks
        int totalBlocks = 0;
        QrVersion.ECBlock[] ecBlockArray = ecBlocks.getBlocks();
        for (QrVersion.ECBlock ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.getCount();
        }

        // Now establish DataBlocks of the appropriate size and number of data codewords
        DataBlock2[] result = new DataBlock2[totalBlocks];
        int numResultBlocks = 0;
        for (QrVersion.ECBlock ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.getCount(); i++) {
                int numDataCodewords = ecBlock.getDataCodewords();
                int numBlockCodewords = ecBlocks.getEcCodewords() + numDataCodewords;
                result[numResultBlocks++] = new DataBlock2(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // Every block has the same EC count, so this is the data count of block 0.
        int shorterBlocksNumDataCodewords = result[0].codewords.length - ecBlocks.getEcCodewords();
        int lastDataIndex = shorterBlocksNumDataCodewords - 1;
        // First fill out all but the last data codeword of every block
        int rawCodewordsOffset = 0;
        // Raw bytes are interleaved: byte i of every block, then byte i+1 of every block.
        for (int i = 0; i < lastDataIndex; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        // Fill out the last data codeword; version 24 has it only in the first 8 blocks
        boolean specialVersion = version.getVersionNumber() == 24;
        int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
        for (int j = 0; j < numLongerBlocks; j++) {
            result[j].codewords[lastDataIndex] = rawCodewords[rawCodewordsOffset++];
        }
        // Now add in error correction blocks
        int max = result[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // For version 24 the EC pass rotates j by 8, so j=0 writes block 8 and the order
                // wraps. Blocks past 7 are written one index earlier.
                int blockIndex = specialVersion ? (j + 8) % numResultBlocks : j;
                int iOffset = specialVersion && blockIndex > 7 ? i - 1 : i;
                result[blockIndex].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Every raw byte must be consumed. Leftover bytes mean the version does not match the
        // input; too few bytes fail earlier with an index error.
        if (rawCodewordsOffset != rawCodewords.length) {
            throw new IllegalArgumentException();
        }

        return result;
    }

  byte[] getCodewords() {
    return codewords;
  }

  int getDataCount() {
    return dataCount;
  }

}
