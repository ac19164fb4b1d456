/*
 * Holds a fixed table of 48 symbol versions, each with overall module dimensions, data region
 * dimensions and an error-correction block layout, and finds the version that matches a given
 * symbol size. Each version's total codeword count is computed once in the constructor from its
 * ECBlocks, where every block carries its group's data codewords plus the shared error-correction
 * count. Versions 1 to 24 are square, and versions 25 to 48 are rectangular with the second
 * dimension larger.
 */
package unnamed;

import com.google.zxing.FormatException;

public final class QrVersion {

    /**
     * Built once at class initialization and searched in table order by getVersionForDimensions.
     */
    private static final QrVersion[] VERSIONS = buildVersions();

    private final int versionNumber;
    /**
     * Compared against the row count in getVersionForDimensions, while symbolHeight is compared
     * against the column count.
     */
    private final int symbolWidth;
    private final int symbolHeight;
    /**
     * Data region sizes are stored as given and never checked against the symbol size; e.g.
     * version 10 has a 32 by 32 symbol with 14 by 14 data values.
     */
    private final int dataWidth;
    private final int dataHeight;
    private final ECBlocks ecBlocks;
    /**
     * Derived at construction from ecBlocks and never recomputed, since both fields are final.
     */
    private final int totalCodewords;

    private QrVersion(int versionNumber, int symbolWidth, int symbolHeight, int dataWidth, int dataHeight, ECBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.symbolWidth = symbolWidth;
        this.symbolHeight = symbolHeight;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;

        // Calculate the total number of codewords
        int total = 0;
        int ecCodewords = ecBlocks.getEcCodewords();
        ECBlock[] ecbArray = ecBlocks.getBlocks();
        for (ECBlock ecBlock : ecbArray) {
            // Each group adds count blocks of data plus EC codewords: version 1 gives 1 × (3 + 5)
            // = 8, and version 24 gives 8 × (156 + 62) + 2 × (155 + 62) = 1744 + 434 = 2178.
            total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getSymbolWidth() {
        return symbolWidth;
    }

    public int getSymbolHeight() {
        return symbolHeight;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    public int getDataHeight() {
        return dataHeight;
    }

    ECBlocks getEcBlocks() {
        return ecBlocks;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    /**
     * <p>Looks up the version for the given symbol dimensions.</p>
     *
     * @param numRows Number of rows in modules
     * @param numColumns Number of columns in modules
     * @return Version with those dimensions
     * @throws FormatException if either dimension is odd or no version has those dimensions
     */
    public static QrVersion getVersionForDimensions(int numRows, int numColumns)
            throws FormatException {
        // Bit 0 set means an odd dimension, e.g. 11 & 1 = 1; every table entry is even, so such
        // input fails before the search.
        if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
            throw FormatException.getFormatInstance();
        }

        for (QrVersion version : VERSIONS) {
            // Argument order matters: (8, 18) matches version 25, but (18, 8) matches no entry and
            // throws.
            if (version.symbolWidth == numRows && version.symbolHeight == numColumns) {
                return version;
            }
        }

        throw FormatException.getFormatInstance();
    }

    @Override
    public String toString() {
        // Gives only the version number, e.g. "25", without the dimensions.
        return String.valueOf(versionNumber);
    }

    private static QrVersion[] buildVersions() {
        // Every entry except version 24 has a single block group; version 24 has two groups, which
        // share that entry's EC codeword count.
        return new QrVersion[]{
                new QrVersion(1, 10, 10, 8, 8,
                        new ECBlocks(5, new ECBlock(1, 3))),
                new QrVersion(2, 12, 12, 10, 10,
                        new ECBlocks(7, new ECBlock(1, 5))),
                new QrVersion(3, 14, 14, 12, 12,
                        new ECBlocks(10, new ECBlock(1, 8))),
                new QrVersion(4, 16, 16, 14, 14,
                        new ECBlocks(12, new ECBlock(1, 12))),
                new QrVersion(5, 18, 18, 16, 16,
                        new ECBlocks(14, new ECBlock(1, 18))),
                new QrVersion(6, 20, 20, 18, 18,
                        new ECBlocks(18, new ECBlock(1, 22))),
                new QrVersion(7, 22, 22, 20, 20,
                        new ECBlocks(20, new ECBlock(1, 30))),
                new QrVersion(8, 24, 24, 22, 22,
                        new ECBlocks(24, new ECBlock(1, 36))),
                new QrVersion(9, 26, 26, 24, 24,
                        new ECBlocks(28, new ECBlock(1, 44))),
                new QrVersion(10, 32, 32, 14, 14,
                        new ECBlocks(36, new ECBlock(1, 62))),
                new QrVersion(11, 36, 36, 16, 16,
                        new ECBlocks(42, new ECBlock(1, 86))),
                new QrVersion(12, 40, 40, 18, 18,
                        new ECBlocks(48, new ECBlock(1, 114))),
                new QrVersion(13, 44, 44, 20, 20,
                        new ECBlocks(56, new ECBlock(1, 144))),
                new QrVersion(14, 48, 48, 22, 22,
                        new ECBlocks(68, new ECBlock(1, 174))),
                new QrVersion(15, 52, 52, 24, 24,
                        new ECBlocks(42, new ECBlock(2, 102))),
                new QrVersion(16, 64, 64, 14, 14,
                        new ECBlocks(56, new ECBlock(2, 140))),
                new QrVersion(17, 72, 72, 16, 16,
                        new ECBlocks(36, new ECBlock(4, 92))),
                new QrVersion(18, 80, 80, 18, 18,
                        new ECBlocks(48, new ECBlock(4, 114))),
                new QrVersion(19, 88, 88, 20, 20,
                        new ECBlocks(56, new ECBlock(4, 144))),
                new QrVersion(20, 96, 96, 22, 22,
                        new ECBlocks(68, new ECBlock(4, 174))),
                new QrVersion(21, 104, 104, 24, 24,
                        new ECBlocks(56, new ECBlock(6, 136))),
                new QrVersion(22, 120, 120, 18, 18,
                        new ECBlocks(68, new ECBlock(6, 175))),
                new QrVersion(23, 132, 132, 20, 20,
                        new ECBlocks(62, new ECBlock(8, 163))),
                new QrVersion(24, 144, 144, 22, 22,
                        new ECBlocks(62, new ECBlock(8, 156), new ECBlock(2, 155))),

                new QrVersion(25, 8, 18, 6, 16,
                        new ECBlocks(7, new ECBlock(1, 5))),
                new QrVersion(26, 8, 32, 6, 14,
                        new ECBlocks(11, new ECBlock(1, 10))),
                new QrVersion(27, 12, 26, 10, 24,
                        new ECBlocks(14, new ECBlock(1, 16))),
                new QrVersion(28, 12, 36, 10, 16,
                        new ECBlocks(18, new ECBlock(1, 22))),
                new QrVersion(29, 16, 36, 14, 16,
                        new ECBlocks(24, new ECBlock(1, 32))),
                new QrVersion(30, 16, 48, 14, 22,
                        new ECBlocks(28, new ECBlock(1, 49))),
                new QrVersion(31, 8, 48, 6, 22,
                        new ECBlocks(15, new ECBlock(1, 18))),
                new QrVersion(32, 8, 64, 6, 14,
                        new ECBlocks(18, new ECBlock(1, 24))),
                new QrVersion(33, 8, 80, 6, 18,
                        new ECBlocks(22, new ECBlock(1, 32))),
                new QrVersion(34, 8, 96, 6, 22,
                        new ECBlocks(28, new ECBlock(1, 38))),
                new QrVersion(35, 8, 120, 6, 18,
                        new ECBlocks(32, new ECBlock(1, 49))),
                new QrVersion(36, 8, 144, 6, 22,
                        new ECBlocks(36, new ECBlock(1, 63))),
                new QrVersion(37, 12, 64, 10, 14,
                        new ECBlocks(27, new ECBlock(1, 43))),
                new QrVersion(38, 12, 88, 10, 20,
                        new ECBlocks(36, new ECBlock(1, 64))),
                new QrVersion(39, 16, 64, 14, 14,
                        new ECBlocks(36, new ECBlock(1, 62))),
                new QrVersion(40, 20, 36, 18, 16,
                        new ECBlocks(28, new ECBlock(1, 44))),
                new QrVersion(41, 20, 44, 18, 20,
                        new ECBlocks(34, new ECBlock(1, 56))),
                new QrVersion(42, 20, 64, 18, 14,
                        new ECBlocks(42, new ECBlock(1, 84))),
                new QrVersion(43, 22, 48, 20, 22,
                        new ECBlocks(38, new ECBlock(1, 72))),
                new QrVersion(44, 24, 48, 22, 22,
                        new ECBlocks(41, new ECBlock(1, 80))),
                new QrVersion(45, 24, 64, 22, 14,
                        new ECBlocks(46, new ECBlock(1, 108))),
                new QrVersion(46, 26, 40, 24, 18,
                        new ECBlocks(38, new ECBlock(1, 70))),
                new QrVersion(47, 26, 48, 24, 22,
                        new ECBlocks(42, new ECBlock(1, 90))),
                new QrVersion(48, 26, 64, 24, 14,
                        new ECBlocks(50, new ECBlock(1, 118)))
        };
    }

    /**
     * One group of equally sized blocks: count blocks, each holding dataCodewords data codewords.
     */
    static final class ECBlock {

        private final int count;
        private final int dataCodewords;

        private ECBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }

        int getCount() {
            return count;
        }

        int getDataCodewords() {
            return dataCodewords;
        }
    }

    /**
     * <p>Encapsulates the EC Blocks.</p>
     */
    static final class ECBlocks {
        /**
         * Error-correction codewords per block, applied to every block in every group when totals
         * are computed.
         */
        private final int ecCodewords;
        private final ECBlock[] blocks;

        /**
         * Constructors exist only for one or two groups, so an entry can describe at most two.
         */
        private ECBlocks(int ecCodewords, ECBlock ecBlock) {
            this.ecCodewords = ecCodewords;
            this.blocks = new ECBlock[]{ecBlock};
        }

        private ECBlocks(int ecCodewords, ECBlock ecBlock1, ECBlock ecBlock2) {
            this.ecCodewords = ecCodewords;
            this.blocks = new ECBlock[]{ecBlock1, ecBlock2};
        }

        int getEcCodewords() {
            return ecCodewords;
        }

        /**
         * Returns the stored array itself, with groups in declaration order.
         */
        ECBlock[] getBlocks() {
            return blocks;
        }
    }
}
